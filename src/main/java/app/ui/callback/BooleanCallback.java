/*
 * Single-method listener that is given a new boolean value.
 */
package app.ui.callback;

public interface BooleanCallback {

    void onChanged(boolean aBoolean);
}
