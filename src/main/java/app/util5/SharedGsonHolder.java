/*
 * Keeps one shared Gson instance with default settings for reuse.
 */
package app.util5;

import com.google.gson.Gson;

public final class SharedGsonHolder {

    public static final Gson gson = new Gson();
}
