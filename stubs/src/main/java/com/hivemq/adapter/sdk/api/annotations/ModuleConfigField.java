/* Stand-in for the adapter host SDK: see README. */
package com.hivemq.adapter.sdk.api.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ModuleConfigField {
    String title();
    String description() default "";
    boolean required() default false;
    double numberMin() default -Double.MAX_VALUE;
    double numberMax() default Double.MAX_VALUE;
    String defaultValue() default "";
}
