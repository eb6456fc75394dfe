package com.meta.p4n.tags;

import com.meta.p4n.tags.enums.delegate.ApplicationTiming;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a method the plug-in host calls: An Application callback of the game, at timing. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ApplicationDelegate {
    ApplicationTiming timing() default ApplicationTiming.AFTER_CREATED;
}
