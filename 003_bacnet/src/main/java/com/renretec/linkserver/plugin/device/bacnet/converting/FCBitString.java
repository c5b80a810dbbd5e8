/*
 * Converts BitString values, including subclasses, into a one-row table. The table holds the
 * encodable field set plus one boolean field for each "is" method of the concrete class. formatFor
 * builds a new format for each class, and toTable fills the booleans by reading them as bean
 * properties. Decoding uses only the encoded fields.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.Encodable;
import com.serotonin.bacnet4j.type.primitive.BitString;
import com.renretec.aggregate.common.datatable.DataRecord;
import com.renretec.aggregate.common.datatable.DataTable;
import com.renretec.aggregate.common.datatable.FieldFormat;
import com.renretec.aggregate.common.datatable.TableFormat;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.lang.WordUtils;

public class FCBitString extends BacnetFormatConverter<BitString> {
  public static final FCBitString INSTANCE = new FCBitString();

  /**
   * Only methods declared on the class itself are found, not inherited ones. They are sorted by
   * name because getDeclaredMethods returns them in no fixed order, and sorting keeps the field
   * order stable.
   */
  protected static Collection methodsStartingWithIs(Class<? extends Encodable> encodableClass) {
    Collection methodsStartingWithIs = CollectionUtils.select(Arrays.asList(encodableClass.getDeclaredMethods()), new Predicate() {
      public boolean evaluate(Object o) {
        return ((Method) o).getName().startsWith("is");
      }
    });
    Collections.sort((List) methodsStartingWithIs, new Comparator<Method>() {
      @Override
      public int compare(Method m1, Method m2) {
        return m1.getName().compareTo(m2.getName());
      }
    });
    return methodsStartingWithIs;
  }

  public FCBitString() {
    super(BitString.class);
  }

  @Override
  public TableFormat formatFor(Class<? extends BitString> valueClass, String name, String description) {
    TableFormat format = new TableFormat(1, 1);
    addEncodableFieldSet(format);
    for (Object method : methodsStartingWithIs(valueClass)) {
      // Turns a method name into a property name. For example, isOutOfService becomes OutOfService
      // and then outOfService.
      String methodNoIs = ((Method) method).getName().substring(2);
      String propName = methodNoIs.substring(0, 1).toLowerCase() + methodNoIs.substring(1);
      format.addField(FieldFormat.create(propName, 'B', desc(propName)));
    }
    return format;
  }

  @Override
  public DataTable toTable(BitString value, TableFormat format) {
    DataRecord rec = new DataRecord(format);
    // Starts at index 2, leaving the first two fields, which formatFor adds before the booleans,
    // to encodeToRecord.
    for (int i = 2; i < format.getFieldCount(); i++) {
      FieldFormat ff = format.getField(i);
      try {
        rec.setValue(ff.getName(), PropertyUtils.getProperty(value, ff.getName()));
      } catch (Exception e) {
        // If no property has the lower-cased name, the capitalized name is tried. If both fail,
        // the first error becomes the cause of the exception.
        try {
          rec.setValue(ff.getName(), PropertyUtils.getProperty(value,
                  WordUtils.capitalize(ff.getName())));
        } catch (Exception e1) {
          throw new IllegalStateException("Can't get " + value.getClass().getSimpleName() + " property " + ff.getName(), e);
        }
      }
    }
    encodeToRecord(rec, value);
    return rec.wrap();
  }

  @Override
  public BitString toBean(DataTable table) {
    DataRecord rec = table.rec();
    return (BitString) decodeFromRecord(rec);
  }
}
