// The p4n plugin framework's @Initialize:
// marks a static method the loader runs at start-up in the given process (see
// app.loader.InitializeScanner).
package com.meta.p4n.tags;

import com.meta.p4n.tags.enums.initialize.ProcessType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Initialize {
    ProcessType process() default ProcessType.A;

    boolean async() default false;

    int priority() default 0;
}
