package com.meta.android.bobtail.ui.activity

import android.view.MotionEvent
import android.view.View
import app.dialog2.DownloadedGuideDialog

/**
 * Touch listener shared by several screens; [type] selects which handler runs on [context].
 */
class DispatchingTouchListener(@JvmField val context: Any, @JvmField val type: Int) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Type 0 (BobRewardVideoActivity) stands in DispatchingTouchListenerUncalled. Any other type
        // dismisses the guide dialog and returns false, leaving the touch unconsumed.
        when (type) {
            else -> {
                val dialog = context as DownloadedGuideDialog
                dialog.dismissAllowingStateLoss()
                return false
            }
        }
    }
}
