/*
 * Forwards each intent result to LandingPageView$1.noOpOverride, passing the string first and the
 * flag second.
 */
package com.meta.android.bobtail.ui.view;

import com.meta.android.bobtail.util.IntentUtil;

public final class IntentResultForwarderC implements IntentUtil.IntentResultListener {
    public IntentResultForwarderC() {
    }

    @Override
    public final void intentResult(boolean z, String str) {
        LandingPageView$1.noOpOverride(str, z);
    }
}
