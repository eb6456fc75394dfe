/*
 * Shows or hides the feedback group line from the latest group info. Null hides the TextView.
 * Otherwise the text is built in two parts: the prompt and group number in one colour, then a
 * click-to-copy label that runs CopyGroupNumberAction on the normalized info.
 */
package app.feedback

import android.view.View
import androidx.core.content.ContextCompat
import com.meta.box.BuildConfig
import com.meta.box.R
import com.meta.box.data.model.FeedbackGroupInfo
import com.meta.box.ui.feedback.FeedbackFragment
import app.util6.SpannableHelper

class GroupInfoObserver(private val fragment: FeedbackFragment) :
    (FeedbackGroupInfo?) -> Unit {

    override fun invoke(info: FeedbackGroupInfo?) {
        with(fragment) {
            if (info == null) {
                binding.tvFeedbackQqGroupDesc.visibility = View.GONE
            } else {
                // promptInfo is passed through BuildConfig.ability.normalize before it is shown.
                val fixedInfo = info.copy(promptInfo = BuildConfig.ability.normalize(info.promptInfo))
                // 展示
                binding.tvFeedbackQqGroupDesc.visibility = View.VISIBLE
                // context is null once the fragment is detached; the line is then made visible,
                // but its text is not updated.
                context?.run {
                    // 展示意见反馈群描述 + 点击复制的描述
                    val style = SpannableHelper().apply {
                        appendText(
                            getString(
                                R.string.feedback_qq_group,
                                fixedInfo.promptInfo,
                                fixedInfo.groupNumber
                            )
                        )
                        appendColor(ContextCompat.getColor(this@run, R.color.color_333333))
                        appendText(getString(R.string.click_to_copy))
                        appendColor(ContextCompat.getColor(this@run, R.color.color_FF7210))
                        // The copy action is given fixedInfo, so it copies the same number that
                        // the text shows.
                        appendClickable(FeedbackFragment.LinkClickSpan(CopyGroupNumberAction(this@with, fixedInfo)))
                    }
                    binding.tvFeedbackQqGroupDesc.text = style.builder
                }
            }
        }
    }
}
