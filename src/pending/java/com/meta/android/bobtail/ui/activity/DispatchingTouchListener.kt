package com.meta.android.bobtail.ui.activity

import android.view.MotionEvent
import android.view.View
import app.dialog2.DownloadedGuideDialog

/**
 * Touch listener shared by several screens; [type] selects which handler runs on [context].
 */
class DispatchingTouchListener(@JvmField val context: Any, @JvmField val type: Int) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (type) {
            // Type 0 returns the handler's result; any other type dismisses the guide dialog and
            // returns false, leaving the touch unconsumed.
            0 -> return BobRewardVideoActivity.onViewTouch(context as BobRewardVideoActivity, view, event)
            else -> {
                val dialog = context as DownloadedGuideDialog
                dialog.dismissAllowingStateLoss()
                return false
            }
        }
    }
}
