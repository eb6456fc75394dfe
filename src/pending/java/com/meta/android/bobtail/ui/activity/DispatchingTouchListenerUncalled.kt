package com.meta.android.bobtail.ui.activity

import android.view.MotionEvent
import android.view.View

/*
 * Branch of DispatchingTouchListener that nothing in the app creates (type 0: BobRewardVideoActivity,
 * which the tree does not hold). Kept here, out of the build, so that the used branch of
 * DispatchingTouchListener compiles; see README.
 */
class DispatchingTouchListenerUncalled(@JvmField val context: Any, @JvmField val type: Int) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (type) {
            // Type 0 returns the handler's result; any other type dismisses the guide dialog and
            // returns false, leaving the touch unconsumed.
            0 -> return BobRewardVideoActivity.onViewTouch(context as BobRewardVideoActivity, view, event)
        }
        return false
    }
}
