/*
 * Global-layout listener that shrinks the activity's content view when the soft keyboard covers
 * part of the window, and restores it when the keyboard goes away. All of its state lives in the
 * shared WindowResizeHelper. The first callback records the content view's original height. Later
 * callbacks compare the visible height with the last one handled and resize only when it has
 * changed.
 */
package app.util6;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public final class KeyboardLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WindowResizeHelper helper;

    @Override
    public final void onGlobalLayout() {
        // The height is captured on the first layout, before any keyboard resize, so it can be
        // restored later.
        if (helper.firstLayout) {
            helper.originalHeight = helper.contentView.getHeight();
            helper.firstLayout = false;
        }

        // The activity is held weakly; once it has been collected, callbacks do nothing.
        if (helper.activityRef.get() != null) {
            Activity activity = helper.activityRef.get();
            Rect decorFrame = new Rect();
            View decorView = activity.getWindow().getDecorView();
            decorView.getWindowVisibleDisplayFrame(decorFrame);
            int frameTop = decorFrame.top;
            Rect contentFrame = new Rect();
            View contentView = helper.contentView;
            contentView.getWindowVisibleDisplayFrame(contentFrame);
            // Adds the decor frame's top back so the area above the frame counts as usable; for
            // example, a frame from 63 to 1200 with top 63 gives 1200.
            int usableHeightNow = contentFrame.bottom - contentFrame.top + frameTop;
            if (usableHeightNow != helper.visibleHeight) {
                View rootView = contentView.getRootView();
                int rootViewHeight = rootView.getHeight();
                int keyboardHeight = rootViewHeight - usableHeightNow;
                // Example: a root height of 2000 gives a threshold of 500. A usable height of 1200
                // means an 800 px keyboard, so the content height is set to 1200.
                int ratio = rootViewHeight / 4;
                final int paddingBottom = 0;
                // Treat a loss of more than a quarter of the root height as an open keyboard
                if (keyboardHeight > ratio) {
                    helper.contentParams.height = rootViewHeight - keyboardHeight + paddingBottom;
                } else {
                    helper.contentParams.height = helper.originalHeight;
                }
                contentView.requestLayout();
                // Storing the handled height turns later callbacks with the same frame into
                // no-ops, so the requestLayout above does not loop.
                helper.visibleHeight = usableHeightNow;
            }

        }
    }

    public KeyboardLayoutListener2(WindowResizeHelper helper) {
        super();
        this.helper = helper;
    }
}
