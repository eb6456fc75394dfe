/*
 * Adapts a ClearFocusAction to the keyboard listener interface: it passes the keyboard height on
 * show and ignores hide events.
 */
package app.util6;

import app.prinora.ClearFocusAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class KeyboardListenerAdapter implements KeyboardVisibilityNotifier.KeyboardListener {
    public final Function1<Integer, Unit> callback;

    public KeyboardListenerAdapter(ClearFocusAction action) {
        // The field assignment compiles only because ClearFocusAction is a Function1 of Integer.
        this.callback = action;
    }

    @Override
    public void onKeyboardShown(int height) {
        callback.invoke(height);
    }

    @Override
    public void onKeyboardHidden(int height) {
    }
}
