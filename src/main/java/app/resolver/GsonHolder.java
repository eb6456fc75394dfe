/*
 * Keeps one Gson instance, created when the class loads, for shared reuse.
 */
package app.resolver;

import com.google.gson.Gson;

public final class GsonHolder {
    public static final Gson gson = new Gson();
}
