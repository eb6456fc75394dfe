/*
 * Mutable holder for a view and a visibility flag, starting null and false.
 */
package app.chat.input;

import android.view.View;

public final class PanelSlot {
    public View view;
    public boolean visible;
}
