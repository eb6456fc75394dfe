/*
 * Callback pair a pay page uses to signal that it was cancelled or closed.
 */
package com.meta.box.ui.fennovio;

public interface PayPageCallback {

    void onPayPageCancelled();

    void onPayPageClosed();
}
