/*
 * Shows a centered ban notice with the ban description and a clickable protocol link, then reports
 * on dismissal whether that link was tapped. The companion's show registers an
 * EditorBanResultListener before it shows the dialog. Confirm and close give false, and the link
 * gives true.
 */
package app.editor2

import android.content.Context
import android.content.DialogInterface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import app.span.ClickableSpanCreator
import app.ui.base.BaseDialogFragment
import app.ui.base.BaseFragment
import app.util6.getColorFromBinding
import app.viewbinding.DurationDialogBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.util.extension.setFormattedText

class EditorBanDialog : BaseDialogFragment() {
    override val binding by FragmentViewBindingProperty(this, BanDialogBindingInflater(this))

    /**
     * Set only by the link click and read in onDismiss, so it must be written before the dialog is
     * dismissed.
     */
    private var protocolAccepted = false

    fun getViewBinding() = binding

    override fun getGravity() = Gravity.CENTER

    override fun bindViews() {
        // Without a link movement method, the clickable span below would not receive taps.
        binding.contentText.movementMethod = LinkMovementMethod()

        // 设置高亮适度服务协议
        val contentText = binding.contentText
        val rawText = SpannableString(contentText.text)
        val color = binding.getColorFromBinding(R.color.color_FF7210)
        // The span covers characters 13 to 22 (the end index is exclusive), so the content text
        // must be at least 23 characters long.
        rawText.setSpan(ClickableSpanCreator(ProtocolClickFunction(), color), 13, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentText.text = rawText

        // 设置禁止时间
        binding.durationText.setFormattedText(R.string.ugc_ban_duration, arguments?.getString("banDesc") ?: "")

        binding.confirmText.setOnClickListener { dismissAllowingStateLoss() }
        binding.closeImage.setOnClickListener { dismissAllowingStateLoss() }
    }

    /**
     * Back press and outside taps cannot close the dialog, so it closes through the two buttons or
     * the link, each of which sets a defined result.
     */
    override fun isCancelable2() = false

    override fun isCanceledOnTouchOutside() = false

    override fun onFirstCreated() {

    }

    override fun getWindowWidth(context: Context) = kotlin.jvm.internal.AppHelpers.dpToPx(276)

    override fun onDismiss(dialog: DialogInterface) {
        // Sent on each dismissal, and it carries false unless the link was tapped.
        setFragmentResult(FRAGMENT_RESULT_KEY, bundleOf(FRAGMENT_RESULT_KEY to protocolAccepted))
        super.onDismiss(dialog)
    }

    class BanDialogBindingInflater(private val fragment : Fragment) : () -> DurationDialogBinding {
        override fun invoke() : DurationDialogBinding = DurationDialogBinding.bind(fragment.layoutInflater.inflate(R.layout.dialog_ugc_ban, null, false))
    }

    inner class ProtocolClickFunction : () -> Unit {
        override fun invoke() {
            protocolAccepted = true
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val FRAGMENT_RESULT_KEY = "EditorBanDialog"

        fun show(fragment: BaseFragment, desc: String, requestCode: Int = -1, inclusive: Boolean = true, callback: (Boolean) -> Unit = NoOpBooleanCallback) {
            // The listener goes on the fragment's parent fragment manager, which is the same
            // manager the dialog is shown in, so the dialog's result reaches this listener.
            fragment.setFragmentResultListener(FRAGMENT_RESULT_KEY, EditorBanResultListener(callback, fragment, requestCode, inclusive))

            val dialog = EditorBanDialog()
            dialog.arguments = bundleOf("banDesc" to desc)
            dialog.show(fragment.parentFragmentManager, FRAGMENT_RESULT_KEY)
        }
    }
}
