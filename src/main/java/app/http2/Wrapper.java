package app.http2;

public final class Wrapper<T> {
    public final T value;

    /**
     * Unchecked cast, so a wrong type fails only where value is read as T.
     */
    public Wrapper(final Object value) {
        this.value = (T) value;
    }
}
