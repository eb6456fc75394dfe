/*
 * Turns a reported content height, given as text, into scrollbar geometry on the web view. The
 * number is scaled by display density. If the content fits in the view, the scrollbar is disabled
 * and hidden. Otherwise the thumb height, the thumb's travel distance and the translation scale
 * are stored for later scroll handling.
 */
package app.ui;

import android.view.View;
import android.webkit.ValueCallback;

import com.meta.box.ui.view.VerticalScrollbarWebView;
import com.meta.box.util.extension.ViewExtKt;

/* Receives the page content height and sizes the custom scrollbar accordingly. */
public final class WebViewScrollHeightCallback implements ValueCallback {

    public final VerticalScrollbarWebView webView;

    public WebViewScrollHeightCallback(VerticalScrollbarWebView verticalScrollbarWebView) {
        this.webView = verticalScrollbarWebView;
    }

    public final void onReceiveValue(Object value) {
        String heightText = (String) value;
        if (heightText != null) {
            // Null text or text that is not an integer, such as "12.5", is ignored and leaves the
            // scrollbar as it was.
            Integer n = kotlin.text.StringsKt.toIntOrNull(heightText);
            if (n != null) {
                int intValue = n.intValue();
                View overlayView = this.webView.overlayView;
                if (overlayView != null) {
                    // Example: a value of 1000 at density 2.0 gives 2000 px; with a 500 px view
                    // the scroll range is 1500.
                    float contentHeight = (float) Math.floor((double) (((float) intValue) * this.webView.getContext().getResources().getDisplayMetrics().density));
                    float scrollRange = contentHeight - ((float) this.webView.getHeight());
                    if (scrollRange <= 0.0f) {
                        this.webView.enabled = false;
                        ViewExtKt.gone(overlayView, true);
                        return;
                    }
                    this.webView.enabled = true;
                    ViewExtKt.setVisibilityAnimatedPartial(overlayView, false, 3);
                    // The thumb is the view height times the visible fraction: 500/2000 × 500 =
                    // 125 px, and it is raised to at least startY.
                    float thumbHeight = (((float) this.webView.getHeight()) / contentHeight) * ((float) this.webView.getHeight());
                    float startY = this.webView.startY;
                    if (thumbHeight < startY) {
                        thumbHeight = startY;
                    }
                    float trackSpace = this.webView.getHeight() - thumbHeight;
                    VerticalScrollbarWebView verticalScrollbarWebView = this.webView;
                    verticalScrollbarWebView.offset = trackSpace;
                    // Track space divided by scroll range maps scroll to thumb movement: (500 −
                    // 125)/1500 = 0.25, so scrolling 1500 px moves the thumb 375 px.
                    verticalScrollbarWebView.translationScale = trackSpace / scrollRange;
                    ViewExtKt.setHeight(overlayView, (int) thumbHeight);
                    // The translation is reset to 0, which puts the thumb at the top until the
                    // next scroll update moves it.
                    overlayView.setTranslationY(0.0f);
                }
            }
        }
    }
}
