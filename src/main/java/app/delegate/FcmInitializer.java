/*
 * Implements FcmLifecycle by passing the context straight to FCM.initialize or FCM.supplement,
 * keeping no state.
 */
package app.delegate;

import android.content.Context;

import core.export.direct.FCM;

public final class FcmInitializer implements FcmLifecycle {

    @Override
    public final void initialize(Context context) {
        FCM.initialize(context);
    }

    @Override
    public final void supplement(Context context) {
        FCM.supplement(context);
    }
}
