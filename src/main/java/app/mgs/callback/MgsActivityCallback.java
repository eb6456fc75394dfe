/*
 * Callbacks to go back, close, share text and supply the current Activity.
 */
package app.mgs.callback;

import android.app.Activity;

public interface MgsActivityCallback {
    void onBack();

    Activity getCurrentActivity();

    void onClose();

    void onShare(String content);
}
