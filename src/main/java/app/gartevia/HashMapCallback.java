package app.gartevia;

/**
 * Receives the game's reply map (null when the game could not take the order).
 */
public interface HashMapCallback<T> {
    void accept(T params);
}
