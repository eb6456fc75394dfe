/*
 * Declares two context-taking steps, initialize and supplement, for FCM.
 */
package app.delegate;

import android.content.Context;

public interface FcmLifecycle {
    void supplement(Context context);

    void initialize(Context context);
}
