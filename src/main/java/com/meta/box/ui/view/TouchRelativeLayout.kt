package com.meta.box.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

/**
 * Root of prire_nix_fragment: a RelativeLayout that hands each touch event it dispatches to
 * [touchListener] first (its one caller:
 * PrireNixMainFragment, `binding.rootLayout.touchListener = { }`); the event itself is still
 * dispatched as usual.
 */
class TouchRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    var touchListener: ((MotionEvent) -> Unit)? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        touchListener?.invoke(ev)
        return super.dispatchTouchEvent(ev)
    }
}
