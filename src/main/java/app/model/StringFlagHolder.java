/*
 * Serializable mutable holder of a text value and an enabled flag.
 */
package app.model;

import java.io.Serializable;

public final class StringFlagHolder implements Serializable {
    public String text;
    public boolean enabled;
}
