/*
 * Casts each received WebView value to String and passes it to LandingPageView.noOp; a value of
 * any other type throws.
 */
package com.meta.android.bobtail.ui.view;

import android.webkit.ValueCallback;

public final class LandingPageValueCallback implements ValueCallback {
    public LandingPageValueCallback() {
    }

    @Override
    public final void onReceiveValue(Object obj) {
        LandingPageView.noOp((String) obj);
    }
}
