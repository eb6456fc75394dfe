/*
 * A WebView that moves a bound overlay view vertically in step with its own vertical scroll.
 * bindScrollbar stores the view and a length. onScrollChanged sets the overlay's translation while
 * enabled is on, unless pinned and locked are both set. destroy drops the overlay reference before
 * the WebView is torn down.
 */
package com.meta.box.ui.view;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

/**
 * 滚动条的显示控制
 */
public final class VerticalScrollbarWebView extends WebView {

    public View overlayView;

    /**
     * 开关：开启后滚动时同步移动滚动条
     */
    public boolean enabled = false;

    public boolean pinned;

    /**
     * 滚动条锁，与 pinned 同时开启时滚动条不随滚动移动
     */
    public boolean locked;

    public float scrollRatio;

    public float offset;

    public float startY;

    /**
     * 偏移补偿缩放
     */
    public float translationScale = 1.0f;

    @Override
    public final void destroy() {
        // Cleared before super.destroy, so this view no longer refers to the overlay.
        overlayView = null;
        super.destroy();
    }

    @Override
    public final void onScrollChanged(int l, int vtop, int oldl, int oldTop) {
        super.onScrollChanged(l, vtop, oldl, oldTop);
        if (enabled) {
            if (pinned && locked) {
                return;
            }
            final View view = overlayView;
            if (view != null) {
                // The translation is the scroll offset times translationScale; a 200px scroll at
                // scale 0.5 moves the overlay 100px.
                view.setTranslationY(vtop * translationScale);
            }
        }
    }

    /**
     * Binds the scrollbar thumb view; minLength is the shortest thumb length in px (startY).
     */
    public final void bindScrollbar(View scrollbar, int minLength) {
        overlayView = scrollbar;
        startY = minLength;
    }

    public VerticalScrollbarWebView(Context context) {
        super(context, null, DEFAULT_FLAG);
    }

    public static final int DEFAULT_FLAG = 0;
}
