/*
 * Single callback with no arguments and no result, so a lambda can implement it.
 */
package app.editor;

public interface Callback2 {
    void execute();
}
