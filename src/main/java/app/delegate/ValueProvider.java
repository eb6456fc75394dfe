/*
 * Declares a source of one String value, read through getValue.
 */
package app.delegate;

public interface ValueProvider {
    String getValue();
}
