package com.meta.android.bobtail.ui.view

import android.view.View
import com.meta.box.R
import com.meta.box.ui.community.post.PublishPostFragment
import realname.RealNameDialog
import timber.log.Timber

/**
 * 按 [kind] 分发多个页面的焦点变化事件，[target] 为对应的页面或弹窗。
 */
class FocusDispatchListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnFocusChangeListener {
    /**
     * Kinds other than 0 and 1 treat target as RealNameDialog.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            0 -> FeedbackDialog.onAdviceFocusChange(target as FeedbackDialog, v, hasFocus)
            1 -> {
                val fragment = target as PublishPostFragment
                // Only gaining focus acts. Losing focus leaves the panel and icon as they are.
                if (hasFocus) {
                    fragment.updateBottomButtonStatus(true, true)
                    fragment.emojiPanel?.setPanelVisible(8)
                    fragment.binding.ivEmoji.setImageResource(R.drawable.icon_emoji_unsel)
                }
            }
            else -> {
                val dialog = target as RealNameDialog
                Timber.d("etIdentifyRealName OnFocusChangeListener $hasFocus")
                // The listener is called only on gaining focus, always with true.
                if (hasFocus) dialog.dismissListener?.onDismiss(true)
            }
        }
    }
}
