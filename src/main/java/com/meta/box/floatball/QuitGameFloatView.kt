/*
 * A LinearLayout whose three constructors each call initView, so every instance starts with
 * exactly one plain child View.
 */
package com.meta.box.floatball

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.Keep

@Keep
class QuitGameFloatView : LinearLayout {

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView(context)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        initView(context)
    }

    /**
     * Adds the child with default layout params; no size, content or listener is set on it.
     */
    private fun initView(context: Context?) {
        val view = View(context)
        addView(view)
    }
}
