package com.meta.android.bobtail.ui.view

import android.view.View
import com.meta.box.R
import com.meta.box.ui.community.post.PublishPostFragment

/*
 * Branches of FocusDispatchListener that nothing in the app creates: kind 0 (FeedbackDialog sets
 * its own focus lambda) and kind 1 (PublishPostFragment sets its own focus lambdas). Kept here,
 * out of the build, so that the used branch of FocusDispatchListener compiles; see README.
 */
class FocusDispatchListenerUncalled(@JvmField val target: Any, @JvmField val kind: Int) : View.OnFocusChangeListener {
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
        }
    }
}
