package app.gartevia;

import java.util.HashMap;

/**
 * Receives a raw HashMap, so entry types are not checked.
 */
public interface HashMapCallback<T> {
    void accept(HashMap params);
}
