/*
 * Snaps a RecyclerView laid out by PagerGridLayoutManager to fixed adapter positions after a fling
 * or when scrolling settles. attachToRecyclerView must run first, because onFling and
 * createSnapScroller depend on the stored recyclerView. When scrolling settles, SnapHelper uses
 * findSnapView and calculateDistanceToFinalSnap, while a fling goes through onFling,
 * snapFromFling, findTargetSnapPosition and a PagerSnapScroller. Both this class and the scroller
 * take their distances from the layout manager's n method.
 */
package ui.scroll;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.m7.imkfsdk.view.widget.PagerGridLayoutManager;

public final class PagerSnapHelper2 extends SnapHelper {

    /**
     * Stored by attachToRecyclerView; onFling reads its layout manager and adapter, and each
     * PagerSnapScroller is built on it.
     */
    public RecyclerView recyclerView;

    @Override
    public final void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        // Stored after super, so a null argument, which detaches the helper, clears it too.
        this.recyclerView = recyclerView;
    }

    @Nullable
    @Override
    public final int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // For other layout managers a zero distance is returned, so no snap scroll happens.
        int[] out = new int[2];
        int targetPos = layoutManager.getPosition(targetView);
        if (layoutManager instanceof PagerGridLayoutManager) {
            // The target's adapter position is passed to n, and the returned array is used as the
            // x and y distance.
            out = ((PagerGridLayoutManager) layoutManager).n(targetPos);
        }
        return out;
    }

    @Override
    public final LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
        // Without ScrollVectorProvider no scroller is created, and snapFromFling gives up.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        return new PagerSnapScroller(recyclerView);
    }

    @Nullable
    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View out = null;
        if (layoutManager instanceof PagerGridLayoutManager) {
            PagerGridLayoutManager newLayoutManager = (PagerGridLayoutManager)layoutManager;
            // A focused child takes precedence over the position search.
            if (newLayoutManager.getFocusedChild() != null) {
                out = newLayoutManager.getFocusedChild();
            } else if (newLayoutManager.getChildCount() > 0){
                View c, firstChild;
                c = newLayoutManager.getChildAt(0);
                // Falls back to the first child when no child sits at the page start
                out = c;

                // The child whose adapter position equals m() times s becomes the snap view; e.g.
                // m() 2 and s 6 look for position 12.
                int startChildAdapterPosition = newLayoutManager.m() * newLayoutManager.s;
                for (int i = 0; i < newLayoutManager.getChildCount(); i++) {
                    firstChild = newLayoutManager.getChildAt(i);
                    if (newLayoutManager.getPosition(firstChild) == startChildAdapterPosition) {
                        out = newLayoutManager.getChildAt(i);
                        break;
                    }
                }
            }
        }

        return out;
    }

    @Override
    public final int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // NO_POSITION is returned for other layout managers and for speeds of 1000 or less in
        // magnitude along the scroll axis, and snapFromFling then does nothing.
        int out = RecyclerView.NO_POSITION;
        if (layoutManager != null){
            if (layoutManager instanceof PagerGridLayoutManager){
                PagerGridLayoutManager newLayoutManager = (PagerGridLayoutManager) layoutManager;
                if (newLayoutManager.canScrollHorizontally()) {
                    if (velocityX > 1000){
                        // Forward fling: D + 1, capped at o() - 1, times s; e.g. D 2, o() 3 and s
                        // 6 give 3, capped to 2, so position 12.
                        int next = newLayoutManager.D + 1;
                        next = next >= newLayoutManager.o() ? newLayoutManager.o() - 1 : next;
                        out = next * newLayoutManager.s;
                    } else if (velocityX < -1000) {
                        // Backward fling: D - 1, floored at 0, times s; e.g. D 0 and s 6 give
                        // position 0.
                        int pre = newLayoutManager.D - 1;
                        pre = pre < 0 ? 0 : pre;
                        out = pre * newLayoutManager.s;
                    }
                } else if (newLayoutManager.canScrollVertically()) {
                    // The vertical branch repeats the same steps using velocityY.
                    if (velocityY > 1000){
                        int next = newLayoutManager.D + 1;
                        next = next >= newLayoutManager.o() ? newLayoutManager.o() - 1 : next;
                        out = next * newLayoutManager.s;
                    } else if (velocityY < -1000) {
                        int pre = newLayoutManager.D - 1;
                        pre = pre < 0 ? 0 : pre;
                        out = pre * newLayoutManager.s;
                    }
                }
            }
        }
        return out;
    }

    @Override
    public final boolean onFling(int velocityX, int velocityY) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return false;
        }
        // When both axes are slow, false lets the RecyclerView run its normal fling; a fast fling
        // on the other axis still reaches findTargetSnapPosition and ends there with NO_POSITION.
        if (Math.abs(velocityY) <= 1000 && Math.abs(velocityX) <= 1000) {
            return false;
        }
        return snapFromFling(layoutManager, velocityX, velocityY);
    }

    public final boolean snapFromFling(@NonNull RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return false;
        }
        final RecyclerView.SmoothScroller smoothScroller = createSnapScroller(layoutManager);
        if (smoothScroller == null) {
            return false;
        }

        final int targetPosition = findTargetSnapPosition(layoutManager, velocityX, velocityY);
        if (targetPosition == RecyclerView.NO_POSITION) {
            return false;
        }

        // True is returned only after a smooth scroll to the target has been started.
        smoothScroller.setTargetPosition(targetPosition);
        layoutManager.startSmoothScroll(smoothScroller);

        return true;
    }
}
