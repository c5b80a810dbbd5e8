// Stand-in for the device-driver host: see README.
package com.renretec.aggregate.common.resource;

import java.util.Enumeration;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/** A bundle that answers from the bundle it wraps. */
public class WrappingResourceBundle extends ResourceBundle {
    private final PropertyResourceBundle bundle;

    public WrappingResourceBundle(PropertyResourceBundle bundle) {
        this.bundle = bundle;
    }

    @Override
    protected Object handleGetObject(String key) {
        return bundle.containsKey(key) ? bundle.getObject(key) : null;
    }

    @Override
    public Enumeration<String> getKeys() {
        return bundle.getKeys();
    }
}
