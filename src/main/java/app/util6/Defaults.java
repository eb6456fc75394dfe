/*
 * Holds a single zero int constant used as a default value.
 */
package app.util6;

import java.util.HashMap;

public final class Defaults {
    public static final int defaultValue = 0;

    static {
        new HashMap<>();
    }
}
