/*
 * Method annotation kept at runtime that carries a timeout amount and its TimeUnit; neither has a
 * default, so both must be given.
 */
package app.di2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.TimeUnit;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Timeout {
    int timeout();

    TimeUnit timeUnit();
}
