/*
 * Caps a RecyclerView's height at a maximum taken from an attribute by replacing the height spec
 * used for measuring.
 */
package com.meta.box.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.meta.box.R

class MaxHeightRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs){

    var maxHeight : Int? = 0

    init {
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView)
        // getLayoutDimension can also return negative match_parent or wrap_content codes. Like 0,
        // these fail the > 0 test below and leave measuring unchanged.
        maxHeight = a.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight ?: 0)
        a.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // With maxHeight 300, a parent spec of EXACTLY 500 becomes AT_MOST 300, so the list
        // measures at most 300 px and the parent's own limit is dropped.
        val heightSpec = if ((maxHeight ?: 0) > 0) {
            MeasureSpec.makeMeasureSpec(
                maxHeight ?: 0, MeasureSpec.AT_MOST
            )
        } else heightSpec
        super.onMeasure(widthSpec, heightSpec)
    }
}
