package com.meta.android.bobtail.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.meta.android.bobtail.util.BobtailLog;

/**
 * TextureView for the ad video whose detach does not crash the page when the surface has already
 * been released by the player (some devices throw there).
 */
public class SafeTextureView extends TextureView {

    private static final String TAG = "SafeTextureView";

    public SafeTextureView(Context context) {
        super(context);
    }

    public SafeTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (Throwable e) {
            BobtailLog.getInstance().d(TAG, "onDetachedFromWindow", e);
        }
    }
}
