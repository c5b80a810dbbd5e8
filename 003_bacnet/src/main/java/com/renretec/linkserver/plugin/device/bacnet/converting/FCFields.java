package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.serotonin.bacnet4j.type.Encodable;
import com.renretec.aggregate.common.datatable.DataRecord;
import com.renretec.aggregate.common.datatable.DataTable;
import com.renretec.aggregate.common.datatable.TableFormat;

import java.util.function.Function;

/**
 * Converts a value to one record: its parts in field order, from which the bean function builds it
 * back. The format is fixed, or one field of the type given, named by the caller.
 */
public abstract class FCFields<T extends Encodable> extends BacnetFormatConverter<T> {
  private final TableFormat format;
  private final Function<T, Object[]> parts;
  private final Function<DataRecord, T> bean;
  private char type;

  protected FCFields(Class<T> valueClass, TableFormat format, Function<T, Object[]> parts,
                     Function<DataRecord, T> bean) {
    super(valueClass);
    this.format = format;
    this.parts = parts;
    this.bean = bean;
  }

  protected FCFields(Class<T> valueClass, char type, Function<T, Object> part, Function<DataRecord, T> bean) {
    this(valueClass, null, v -> new Object[]{part.apply(v)}, bean);
    this.type = type;
  }

  /** A one-record format of fields of one type and default. */
  protected static TableFormat fields(char type, Object defaultValue, String... names) {
    TableFormat format = new TableFormat(1, 1);
    for (String name : names)
      format.addField(type, name, desc(name), defaultValue);
    return format;
  }

  @Override
  public TableFormat formatFor(Class<? extends T> valueClass, String name, String description) {
    return format != null ? format : new TableFormat(1, 1).addField(type, name, description);
  }

  @Override
  public DataTable toTable(T value, TableFormat format) {
    return new DataRecord(format, parts.apply(value)).wrap();
  }

  @Override
  public T toBean(DataTable table) {
    return bean.apply(table.rec());
  }
}
