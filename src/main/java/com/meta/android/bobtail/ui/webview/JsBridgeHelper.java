package com.meta.android.bobtail.ui.webview;

import com.meta.android.bobtail.ui.view.CatchJsWebView;

/**
 * Ties a JsBridgeApi to the ad web view whose page calls it, so async results are loaded back
 * into that page.
 */
public class JsBridgeHelper {

    private final CatchJsWebView bobtailWebView;

    public JsBridgeHelper(CatchJsWebView bobtailWebView) {
        this.bobtailWebView = bobtailWebView;
    }

    public CatchJsWebView getBobtailWebView() {
        return bobtailWebView;
    }
}
