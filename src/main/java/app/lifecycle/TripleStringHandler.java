/*
 * Callback contract that receives three strings in one handle call.
 */
package app.lifecycle;

public interface TripleStringHandler {
    void handle(String first, String second, String third);
}
