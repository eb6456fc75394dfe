/*
 * Adds space under each RecyclerView item, sized from the parent's height.
 */
package com.meta.box.ui.detail.inout

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // About a tenth of the height: a 1000 px parent gives 100.000024, truncated to 100 px.
        outRect.bottom = (parent.height * 0.100000024f).toInt()
    }
}
