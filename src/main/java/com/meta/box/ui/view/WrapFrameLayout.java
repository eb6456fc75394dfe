/*
 * A FrameLayout that reports vertical scrollability from its first ViewPager2 child, so a parent
 * asking whether it can scroll gets the pager's answer. The child is looked up lazily and cached
 * in viewPager. Without such a child, the normal FrameLayout answer is used.
 */
package com.meta.box.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

@SuppressWarnings("JavaDoc")
public final class WrapFrameLayout extends FrameLayout {

    @SuppressWarnings("unused")
    protected WrapFrameLayout() {
        super(null);
    }

    public WrapFrameLayout(Context context) {
        super(context);
    }

    public WrapFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View viewPager;

    @Override
    public final boolean canScrollVertically(int direction) {
        // The search repeats on each call until a pager is found; after that the cached view is
        // used.
        if (viewPager == null) {
            for (int i = 0, cnt = getChildCount(); i < cnt; i++) {
                final View child = getChildAt(i);
                if (child instanceof ViewPager2) {
                    viewPager = child;
                    break;
                }
            }
        }

        return viewPager != null
                ? viewPager.canScrollVertically(direction)
                : super.canScrollVertically(direction);
    }
}
