package com.ly123.tes.mgs.im.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The bubble frame of a chat image. It remembers the bubble background set on it, which
 * AsyncImageViewNew uses as the clipping shape of the image it holds.
 */
public class RCMessageFrameLayout extends FrameLayout {
    private Drawable backgroundDrawable;

    public RCMessageFrameLayout(Context context) {
        super(context);
    }

    public RCMessageFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        backgroundDrawable = getBackground();
    }

    /** The background last set through setBackgroundResource, or null. */
    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }
}
