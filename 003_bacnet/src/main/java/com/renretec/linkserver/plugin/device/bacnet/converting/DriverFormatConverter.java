package com.renretec.linkserver.plugin.device.bacnet.converting;

import com.renretec.aggregate.common.datatable.DataTable;
import com.renretec.aggregate.common.datatable.TableFormat;

/**
 * Mechanism to convert small JavaBeans to {@link DataTable} presentation having {@link TableFormat}
 */
public interface DriverFormatConverter<T> {

    /**
     * Tells JavaBean type being converted
     */
    Class<T> getValueClass();

    /**
     * Returns {@link TableFormat} definition for passed JavaBean class
     */
    TableFormat formatFor(Class<? extends T> encodableClass, String name, String description);

    /**
     * Creates {@link DataTable} containing fields converted from associating JavaBean.
     */
    DataTable toTable(T enumerated, TableFormat fmt);

    /**
     * Creates JavaBean instance from passed {@link DataTable}
     */
    T toBean(DataTable dt);

}
