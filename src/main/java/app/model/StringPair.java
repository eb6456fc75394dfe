/*
 * Mutable holder of two strings with public fields, not Serializable.
 */
package app.model;

public final class StringPair {
    public String first, second;
}
