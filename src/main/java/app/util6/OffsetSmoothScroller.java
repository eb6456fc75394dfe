/*
 * RecyclerView smooth scroller that places the target item's start at the list start plus an extra
 * offset. It reports scroll start and stop to an optional listener.
 */
package app.util6;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class OffsetSmoothScroller extends LinearSmoothScroller {
    public int extraOffset;
    public ScrollListener listener;

    @Override
    public final int getHorizontalSnapPreference() {
        // -1 is SNAP_TO_START for both axes.
        return -1;
    }

    @Override
    public final int getVerticalSnapPreference() {
        return -1;
    }

    @Override
    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Ignores the view's end and the snap preference; for example, a view at 300, a box at 0
        // and an extraOffset of 40 give a dt of -260, so the item settles 40 px past the start.
        return boxStart - viewStart + extraOffset;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (listener != null) {
            listener.onStop();
        }
        // The listener is cleared after each run, so it must be set again before this scroller is
        // reused.
        listener = null;
    }

    protected OffsetSmoothScroller() {
        super(null);
    }

    public OffsetSmoothScroller(Context context) {
        super(context);
    }

    public interface ScrollListener {
        void onStart();

        void onStop();
    }
}
