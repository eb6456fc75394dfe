/*
 * Serializable mutable holder of two strings with public fields.
 */
package app.model;

import java.io.Serializable;

public final class StringPairHolder implements Serializable {
    public String first;
    public String second;
}
