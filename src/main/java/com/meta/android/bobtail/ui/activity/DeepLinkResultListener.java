/*
 * Intent result callback for deep links opened from intercepted WebView requests; it ignores both
 * result and error.
 */
package com.meta.android.bobtail.ui.activity;

import com.meta.android.bobtail.util.IntentUtil;

public final class DeepLinkResultListener implements IntentUtil.IntentResultListener {
    @Override
    public final void intentResult(boolean result, String error) {
        // result is ignored
    }
}
