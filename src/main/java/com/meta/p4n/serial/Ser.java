package com.meta.p4n.serial;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field MySer writes and reads: under name (the field's own name when empty); a map field
 * names its key and value classes.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Ser {
    String name() default "";

    Class<?> key() default Object.class;

    Class<?> value() default Object.class;
}
