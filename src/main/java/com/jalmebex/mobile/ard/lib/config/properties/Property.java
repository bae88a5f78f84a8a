/*
 * Marks a field with a key name; runtime retention lets it be read by reflection.
 */
package com.jalmebex.mobile.ard.lib.config.properties;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Property {
    String value() default "";
}
