/*
 * Handles focus changes the same way for every kind: when the view gains focus, the RealNameDialog
 * target's dismissListener gets onDismiss(true); losing focus only logs.
 */
package com.meta.android.bobtail.ui.view

import android.view.View
import realname.RealNameDialog
import timber.log.Timber

/**
 * 按 [kind] 分发多个页面的焦点变化事件，[target] 为对应的页面或弹窗。
 */
class FocusDispatchListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnFocusChangeListener {
    /**
     * Every kind treats target as RealNameDialog.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            else -> {
                val dialog = target as RealNameDialog
                Timber.d("etIdentifyRealName OnFocusChangeListener $hasFocus")
                // A null dismissListener skips the call.
                if (hasFocus) dialog.dismissListener?.onDismiss(true)
            }
        }
    }
}
