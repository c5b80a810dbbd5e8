/*
 * Holds the plugin's resource bundle, loaded under this class's name for the platform locale when
 * the class initializes and shared by all callers of get.
 */
package com.renretec.linkserver.plugin.device.bacnet;

import com.renretec.aggregate.common.resource.ResourceManager;
import com.renretec.aggregate.common.resource.WrappingResourceBundle;

import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class Lres {

    /**
     * The bundle must be properties-based, because fetch casts it to PropertyResourceBundle.
     */
    private static ResourceBundle bundle = fetch(Lres.class, ResourceManager.getLocale());


    public static ResourceBundle get() {

        return bundle;
    }

    public static ResourceBundle fetch(Class clazz, Locale locale) {

        return new WrappingResourceBundle((PropertyResourceBundle) ResourceBundle.getBundle(clazz.getName(), locale));
    }

    /**
     * Although this is an instance method, it replaces the shared static bundle for every caller.
     */
    public void reinit(Locale locale) {

        bundle = fetch(this.getClass(), locale);
    }
}
