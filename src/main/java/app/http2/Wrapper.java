/*
 * Holds one value, cast unchecked from Object to T.
 */
package app.http2;

public final class Wrapper<T> {
    public final T value;

    public Wrapper(final Object value) {
        this.value = (T) value;
    }
}
