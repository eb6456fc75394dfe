/*
 * Holds a default Gson, created once during class initialization.
 */
package json;

import com.google.gson.Gson;

public final class GsonHolder {

    public static final Gson gson;

    static {
        gson = new Gson();
    }
}
