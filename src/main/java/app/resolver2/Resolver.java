/*
 * Resolves a value from a receiver and a Kotlin property, as a property delegate getter does.
 */
package app.resolver2;

import kotlin.reflect.KProperty;

public interface Resolver<T, V> {
    V resolve(final T t, final KProperty<?> kProperty);
}
