/*
 * Enabled back-press callback that swallows back presses while registered, doing nothing with
 * them.
 */
package app.share;

import androidx.activity.OnBackPressedCallback;

public final class NoopBackCallback extends OnBackPressedCallback {

    public NoopBackCallback() {
        super(true);
    }

    @Override
    public final void handleOnBackPressed() {
        // do nothing
    }
}
