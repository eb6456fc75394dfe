/*
 * View holder for a subscribe detail card that shows either an expandable game introduction or
 * rich text parsed from HTML. For rich text, each URLSpan is swapped for a LinkSpan that reports
 * clicks through onLinkClick, and LinkMovementMethod makes those spans clickable.
 */
package richtext

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import app.ui.FontTagHandler
import app.ui.base.BaseBindingAdapter2
import app.viewbinding.ExpandableDescBinding
import com.meta.box.data.model.subscribe.SubscribeDetailCardInfo
import com.meta.box.data.model.subscribe.SubscribeDetailCardType
import com.meta.box.util.extension.setGone
import com.meta.box.util.extension.setPaddingsPartial
import com.meta.box.util.extension.setVisibleOrGone
import kotlin.jvm.internal.AppHelpers

/**
 * 游戏介绍
 */
class SubscribeCardDelegate(
    val width: Int,
    val onExpandChange: (expand: Boolean) -> Unit,
    binding: ExpandableDescBinding
) : BaseBindingAdapter2.BindingViewHolder<SubscribeDetailCardInfo, ExpandableDescBinding>(binding) {

    /**
     * The owner sets this callback; while it is null, link clicks do nothing.
     */
    var onLinkClick: ((url: String) -> Unit)? = null

    override fun bindItem(binding: ExpandableDescBinding, item: SubscribeDetailCardInfo) {
        val info = item
        if (info.cardType == SubscribeDetailCardType.GAME_INTRODUCTION.cardType) {
            binding.text.setGone()
            binding.descView.setVisibleOrGone(true)
            binding.root.setPaddingsPartial(bottom = AppHelpers.dpToPx(24))

            // Text width is the holder width minus 32dp. The last argument is 1 when the intro is
            // expanded and 0 otherwise.
            binding.descView.updateText(info.gameIntro, width - AppHelpers.dpToPx(32), if (info.isIntroExpand) 1 else 0)
            binding.descView.setExpandListener(SubscribeIntroExpandListener(info, this))
        } else {
            binding.descView.setGone()
            binding.text.setVisibleOrGone(true)
            binding.root.setPaddingsPartial(bottom = 0)

            val richText = info.richText
            // Null or empty rich text clears the view and ends binding before any parsing.
            val text = if (richText.isNullOrEmpty()) {
                binding.text.text = ""
                return
            } else {
                // <font> is renamed so the custom tag handler receives it
                Html.fromHtml(
                    richText
                        .replace("<font", "<mfont", false)
                        .replace("</font>", "</mfont>", false),
                    null,
                    FontTagHandler()
                )
            }
            // Parsing can still yield empty text, which is cleared the same way.
            if (text.isNullOrEmpty()) {
                this.binding.text.text = ""
                return
            }
            val spannableString = SpannableStringBuilder(text)
            val urlSpans = spannableString.getSpans(0, text.length, URLSpan::class.java)
            // Without links the parsed text is shown as it is, and no movement method is set.
            if (urlSpans.isNullOrEmpty()) {
                this.binding.text.text = text
                return
            }
            // Each URLSpan is replaced by a LinkSpan over the same range with the same flags, so
            // clicks go to onLinkClick instead of the default URL handling.
            for (span in urlSpans) {
                val start = spannableString.getSpanStart(span)
                val end = spannableString.getSpanEnd(span)
                val flag = spannableString.getSpanFlags(span)
                spannableString.setSpan(LinkSpan(span, this), start, end, flag)
                spannableString.removeSpan(span)
            }
            binding.text.text = spannableString
            binding.text.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
