/*
 * Smooth scroller that PagerSnapHelper2 starts on a fling. Once the target view is laid out, it
 * scrolls by the distance PagerGridLayoutManager.n gives for that view's adapter position, slowing
 * down toward the end.
 */
package ui.scroll;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.m7.imkfsdk.view.widget.PagerGridLayoutManager;

public final class PagerSnapScroller extends LinearSmoothScroller {

    public final RecyclerView recyclerView;

    public PagerSnapScroller(@NonNull RecyclerView recyclerView) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // 60 divided by densityDpi gives milliseconds per pixel; at 480 dpi that is 0.125 ms, so
        // 1000 pixels take 125 ms in calculateTimeForScrolling.
        return 60f / (float) displayMetrics.densityDpi;
    }

    @Override
    public final void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // A missing or different layout manager leaves action untouched.
        if (layoutManager == null) {
            return;
        }

        if (layoutManager instanceof PagerGridLayoutManager) {
            int targetPosition = recyclerView.getChildAdapterPosition(targetView);
            int dx, dy;
            int[] snapDistances = ((PagerGridLayoutManager) layoutManager).n(targetPosition);
            dx = snapDistances[0];
            dy = snapDistances[1];

            // The time comes from the larger axis; a time of 0, as for a zero distance, leaves
            // action unchanged.
            int distance = Math.max(Math.abs(dx), Math.abs(dy));
            final int time = calculateTimeForScrolling(distance);
            if (time > 0) {
                action.update(dx, dy, time, mDecelerateInterpolator);
            }
        }
    }
}
