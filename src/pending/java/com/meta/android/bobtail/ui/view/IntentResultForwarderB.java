/*
 * Forwards each intent result to LandingPageView$1.noOpIntercept, passing the string first and the
 * flag second.
 */
package com.meta.android.bobtail.ui.view;

import com.meta.android.bobtail.util.IntentUtil;

public final class IntentResultForwarderB implements IntentUtil.IntentResultListener {
    public IntentResultForwarderB() {
    }

    @Override
    public final void intentResult(boolean z, String str) {
        LandingPageView$1.noOpIntercept(str, z);
    }
}
