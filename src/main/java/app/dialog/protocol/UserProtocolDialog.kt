/*
 * Shows the updated user protocol prompt, building on ProtocolDialog's setup, which
 * super.bindViews() runs first. It logs a show event, resizes the container and fills the title
 * and content with the app name. It then turns the user agreement and privacy policy titles in the
 * content into tappable spans that open their web pages. Each button logs its own event, calls the
 * inherited onAgree or onDisagree callback if one is set, and dismisses the dialog.
 */
package app.dialog.protocol

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.meta.box.R
import com.meta.box.util.extension.setClickListener
import app.util6.DisplayUtil2.dpToPx

class UserProtocolDialog : ProtocolDialog() {

    companion object {
        const val STYLE_EXPLICIT = 0
    }

    override fun bindViews() {
        super.bindViews()
        EventTracker.trackEvent(EventCatalog.UPDATE_PROTOCOL_SHOW)
        with(binding) {
            // Replaces the container's layout params with full width, a fixed 333dp height and
            // 50dp side margins, each converted to pixels by dpToPx.
            llContainer.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(requireContext(), 333F))
                .apply {
                    leftMargin = dpToPx(requireContext(), 50F)
                    rightMargin = dpToPx(requireContext(), 50F)
                }
            scrollLayout.isVerticalScrollBarEnabled = false
            val appName = getString(R.string.app_name)
            val title = getString(R.string.update_protocol_title)
            // The title and content resources are format strings filled with the app name.
            val titleFormat = String.format(title, appName)
            tvTitle.text = titleFormat
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            val content = getString(R.string.update_protocol_content)
            val contentFormat = String.format(content, appName)
            val spannableContent = SpannableStringBuilder(contentFormat)
            val appName2 = getString(R.string.app_name)
            // indexOf gives the first occurrence and lastIndexOf the last; when the title appears
            // only once they are equal, and both spans cover the same range.
            val userAgreementClick = contentFormat.indexOf("《${appName2}用户协议》")
            val userAgreementClick1 = contentFormat.lastIndexOf("《${appName2}用户协议》")
            // Each span covers 11 characters from the found start; for example, a title found at
            // index 20 gets the range 20 until 31.
            spannableContent.setSpan(
                UserAgreementClickSpan(this@UserProtocolDialog, this@UserProtocolDialog),
                userAgreementClick,
                userAgreementClick + 11,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableContent.setSpan(
                UserAgreementLinkSpan(this@UserProtocolDialog, this@UserProtocolDialog),
                userAgreementClick1,
                userAgreementClick1 + 11,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val privacyPolicyClick = contentFormat.indexOf("《${appName2}隐私政策》")
            val privacyPolicyClick1 = contentFormat.lastIndexOf("《${appName2}隐私政策》")
            spannableContent.setSpan(
                PrivacyPolicyClickSpan(this@UserProtocolDialog, this@UserProtocolDialog),
                privacyPolicyClick,
                privacyPolicyClick + 11,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableContent.setSpan(
                PrivacyPolicyLinkSpan(this@UserProtocolDialog, this@UserProtocolDialog),
                privacyPolicyClick1,
                privacyPolicyClick1 + 11,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvContent.text = spannableContent
            // LinkMovementMethod routes taps on the text to the ClickableSpan onClick handlers.
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            tvNope.setClickListener {
                EventTracker.trackEvent(EventCatalog.UPDATE_PROTOCOL_DISAGREE)
                // The callbacks are nullable, so the dialog still dismisses when none was set.
                onDisagree?.invoke()
                dismissAllowingStateLoss()
            }
            tvAgree.setClickListener {
                EventTracker.trackEvent(EventCatalog.UPDATE_PROTOCOL_AGREE)
                onAgree?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }
}
