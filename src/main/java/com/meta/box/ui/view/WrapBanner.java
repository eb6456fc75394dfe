/*
 * A Banner that, while input is enabled both on its ViewPager2 and in userInputEnabled, decides
 * during each gesture whether its parent may intercept. On down it records the touch point and
 * blocks parent interception. On move it compares travel along and across the pager's orientation
 * with half the system touch slop. On up or cancel it releases the parent. In that mode
 * onInterceptTouchEvent returns false, so events keep flowing to the children.
 */
package com.meta.box.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

/**
 * 当前用户滑动在指定阈值内，不予锁定父视图的滑动控制
 */
@SuppressWarnings("JavaDoc")
public class WrapBanner<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>>
        extends Banner<T, BA> {

    public WrapBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        userInputEnabled = true;
        init(context);
    }

    public final void init(Context context) {
        // Integer division: a scaled slop of 16 gives 8, so shorter drags already count.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() / 2;
    }

    public float downX;
    public float downY;
    public boolean intercepting;
    public int touchSlop;

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getViewPager2().isUserInputEnabled() && userInputEnabled) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveX = ev.getX();
                    float moveY = ev.getY();
                    float diffX = Math.abs(moveX - downX);
                    float diffY = Math.abs(moveY - downY);
                    // A move with zero travel on either axis, even a purely horizontal one, leaves
                    // the previous request in place.
                    if (diffX > 0 && diffY > 0) {
                        // 水平方向
                        if (getViewPager2().getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
                            // Slop 8, dx 20 and dy 30 give 20 > 18, so the banner keeps the
                            // gesture from its parent.
                            intercepting = (diffX > touchSlop) && (diffX > diffY * 0.6);
                        } else {
                            // Vertical pagers need Y travel beyond both the slop and the X travel.
                            intercepting = (diffY > touchSlop) && (diffY > diffX);
                        }
                        getParent().requestDisallowInterceptTouchEvent(intercepting);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * Set to true in the constructor and, being final, never changed.
     */
    public final boolean userInputEnabled;

}
