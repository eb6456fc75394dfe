/*
 * Spaces grid cells in a RecyclerView: horizontal insets depend on the item's column, the first
 * row also gets top spacing, and every item gets bottom spacing.
 */
package app.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;
    public final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = false;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % this.spanCount;
        if (this.includeEdge) {
            outRect.left = this.spacing - ((column * this.spacing) / this.spanCount);
            outRect.right = ((column + 1) * this.spacing) / this.spanCount;
        } else {
            // With spanCount 3 and spacing 12, column 0 gets left 0 right 8, column 1 left 4 right
            // 4, column 2 left 8 right 0, so every cell gives up 8 and each inner gap totals 12.
            outRect.left = (column * this.spacing) / this.spanCount;
            outRect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
        }
        if (position < this.spanCount) {
            outRect.top = this.spacing;
        }
        outRect.bottom = this.spacing;
    }
}
