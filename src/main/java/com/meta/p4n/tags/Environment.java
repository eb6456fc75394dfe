// The p4n plugin framework's @Environment:
// marks a static field of a plugin class that the loader fills in (see app.loader.EnvInjector).
package com.meta.p4n.tags;

import com.meta.p4n.tags.enums.initialize.EnvType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Environment {
    EnvType env() default EnvType.NONE;

    boolean apk() default false;

    String tag() default "";

    boolean nonNull() default false;
}
