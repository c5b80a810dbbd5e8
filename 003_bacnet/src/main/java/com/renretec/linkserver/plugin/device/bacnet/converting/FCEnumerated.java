/*
 * Converts BACnet Enumerated values, such as PropertyIdentifier, into a one-row table holding the
 * concrete class name and the integer value, with the class's named constants offered as selection
 * values. Constants are found by reflection once per class and cached. Decoding rebuilds the value
 * from the stored class name and integer. Ready-made PropertyIdentifier formats and defaults are
 * built when the class loads, one of them without the all, required and optional entries.
 */
package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.type.primitive.Enumerated;
import com.renretec.aggregate.common.datatable.DataRecord;
import com.renretec.aggregate.common.datatable.DataTable;
import com.renretec.aggregate.common.datatable.FieldFormat;
import com.renretec.aggregate.common.datatable.TableFormat;

import java.lang.reflect.Field;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class FCEnumerated extends BacnetFormatConverter<Enumerated> {
  /**
   * INSTANCE must be declared before the formats below. Static fields are set in text order, and
   * those formats call INSTANCE.formatFor.
   */
  public static final FCEnumerated INSTANCE = new FCEnumerated();
  public static final String V_PROPERTY_IDENTIFIER = "propertyIdentifier";

  public static final TableFormat FORMAT_PROPERTY_IDENTIFIER = FCEnumerated.INSTANCE.formatFor(PropertyIdentifier.class, V_PROPERTY_IDENTIFIER, desc(V_PROPERTY_IDENTIFIER));
  public static final TableFormat FORMAT_PROPERTY_IDENTIFIER_WO_SPECIALS = FCEnumerated.INSTANCE.formatFor(PropertyIdentifier.class, V_PROPERTY_IDENTIFIER, desc(V_PROPERTY_IDENTIFIER));

  public static final DataTable DEF_PROPERTY_IDENTIFIER;
  public static final DataTable DEF_PROPERTY_IDENTIFIER_WO_SPECIALS;

  static {
    // Removes the all, required and optional entries, keyed by their int values, from the second
    // format's field. The first format keeps the full list.
    Map propertyIdentifiers = FORMAT_PROPERTY_IDENTIFIER_WO_SPECIALS.getField(V_PROPERTY_IDENTIFIER).getSelectionValues();
    propertyIdentifiers.remove(PropertyIdentifier.all.intValue());
    propertyIdentifiers.remove(PropertyIdentifier.required.intValue());
    propertyIdentifiers.remove(PropertyIdentifier.optional.intValue());

    DEF_PROPERTY_IDENTIFIER = INSTANCE.toTable(PropertyIdentifier.objectName, FORMAT_PROPERTY_IDENTIFIER);
    DEF_PROPERTY_IDENTIFIER_WO_SPECIALS = INSTANCE.toTable(PropertyIdentifier.objectName, FORMAT_PROPERTY_IDENTIFIER_WO_SPECIALS);
  }

  /**
   * Maps each Enumerated class to its constants, ordered by value. The map is created on first
   * use.
   */
  private static HashMap<Class<? extends Enumerated>, Map<Enumerated, String>> enumerationItemsCache;

  private static HashMap<Class<? extends Enumerated>, Map<Enumerated, String>> getEnumerationItemsCache() {
    if (enumerationItemsCache == null)
      enumerationItemsCache = new HashMap<Class<? extends Enumerated>, Map<Enumerated, String>>();
    return enumerationItemsCache;
  }

  private static Map<Enumerated, String> lookupEnumerationItems(Class<? extends Enumerated> enumeratedClass) {
    Map<Enumerated, String> result = getEnumerationItemsCache().get(enumeratedClass);
    if (result == null) {
      Comparator<Enumerated> enumeratedComparator = new Comparator<Enumerated>() {
        @Override
        public int compare(Enumerated e1, Enumerated e2) {
          return e1.bigIntegerValue().compareTo(e2.bigIntegerValue());
        }
      };

      result = new TreeMap<Enumerated, String>(enumeratedComparator);
      // Every declared field whose type is exactly the class is taken as a constant. get is passed
      // the class object, which Java ignores for static fields. If two constants have the same
      // value they share one key, and the name read later replaces the earlier one.
      for (Field field : enumeratedClass.getDeclaredFields()) {
        if (field.getType().equals(enumeratedClass)) {
          field.setAccessible(true);
          try {
            result.put(((Enumerated) field.get(field.getType())), field.getName());
          } catch (IllegalAccessException e) {
            throw new IllegalStateException("Error getting Enumeration Items by reflection", e);
          }
        }
      }

      getEnumerationItemsCache().put(enumeratedClass, result);

      return result;
    } else {
      return result;
    }
  }

  /**
   * Selection values are added in the map's numeric order, with each int value labelled by its
   * constant name. The list is marked extendable.
   */
  private static FieldFormat<Integer> createSelectionValuesField(final String name, final String description, final Map<Enumerated, String> enumeration) {
    FieldFormat<Integer> ff = FieldFormat.create(name, 'I', description);
    ff.setExtendableSelectionValues(true);
    for (Enumerated o : enumeration.keySet()) {
      ff.addSelectionValue(o.intValue(), enumeration.get(o));
    }
    return ff;
  }

  public FCEnumerated() {
    super(Enumerated.class);
  }

  @Override
  public TableFormat formatFor(Class<? extends Enumerated> valueClass, String name, String description) {
    final TableFormat format = new TableFormat(1, 1);
    // Hidden field 0 holds the class name for toBean. Field 1 holds the value, and the row is
    // named by its selection description through #svdesc.
    format.addField(FieldFormat.create(VALUE_CLASS_NAME, 'S', desc(VALUE_CLASS_NAME),
            valueClass.getName()).setHidden(true));
    format.addField(createSelectionValuesField(name, description, lookupEnumerationItems(valueClass)));
    format.setNamingExpression("{" + name + "#" + "svdesc" + "}");
    return format;
  }

  @Override
  public DataTable toTable(Enumerated value, TableFormat format) {
    DataRecord rec = new DataRecord(format);
    rec.setValue(1, value.intValue());
    return rec.wrap();
  }

  @Override
  public Enumerated toBean(DataTable table) {
    DataRecord rec = table.rec();
    String className = rec.getString(VALUE_CLASS_NAME);
    // Rebuilds the object from the stored class name and the number in field 1.
    return (Enumerated)instantiateWithIntOrLong(className, rec, 1);
  }
}
