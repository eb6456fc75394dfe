/*
 * Shows a consent dialog that cannot be cancelled. Its body text is built from a run of
 * SpannableHelper calls, and each document title in it opens a web page whose URL comes from
 * H5PageConfigInteractor. The agree and disagree buttons run their matching nullable callback,
 * then dismiss. The companion show creates the instance, sets both callbacks and shows it.
 * onDestroyView clears the callbacks again.
 */
package app.dialog.protocol

import android.graphics.Color
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.ui.base.BaseDialogFragment
import com.meta.box.R
import com.meta.box.data.interactor.H5PageConfigInteractor
import app.viewbinding.DialogAgreementBinding as DialogProtocolFragmentBinding
import com.meta.box.util.extension.setClickListener
import app.viewbinding.property.FragmentViewBindingProperty
import app.navigation.WebNavigator
import org.koin.android.ext.android.inject
import app.util6.SpannableHelper

open class ProtocolDialog : BaseDialogFragment() {

    final override val binding by FragmentViewBindingProperty(this) {
        DialogProtocolFragmentBinding.inflate(layoutInflater)
    }
    /**
     * Resolved lazily through Koin, so it is first looked up when a link is tapped.
     */
    val interactor by inject<H5PageConfigInteractor>()

    private val privacyPolicySpan = ProtocolLinkSpan {
        openWebPage(interactor.getUrl(44))
    }

    private val userAgreementSpan = ProtocolLinkSpan {
        openWebPage(interactor.getUrl(43))
    }

    /**
     * This is a separate instance that opens the same URL id as privacyPolicySpan. One span object
     * can only cover one range of a Spannable, and setting it again would move it away from the
     * first title.
     */
    private val privacyPolicySpan2 = ProtocolLinkSpan {
        openWebPage(interactor.getUrl(44))
    }

    private val childPrivacyPolicySpan = ProtocolLinkSpan {
        openWebPage(interactor.getUrl(6))
    }

    private val userAgreementSpan2 = ProtocolLinkSpan {
        openWebPage(interactor.getUrl(43))
    }

    private val childPrivacyPolicySpan2 = ProtocolLinkSpan {
        openWebPage(interactor.getUrl(6))
    }

    /**
     * Each span runs its block on tap. updateDrawState replaces ClickableSpan's default underline
     * and link color with plain orange text.
     */
    private class ProtocolLinkSpan(
        private val block: () -> Unit,
    ) : ClickableSpan() {
        override fun onClick(widget: View) = block()

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = Color.parseColor("#ff5000")
        }
    }

    var onAgree: (() -> Unit)? = null
    var onDisagree: (() -> Unit)? = null

    private fun openWebPage(url: String) {
        WebNavigator.openWebPage(
            fragment = this,
            title = null,
            url = url,
        )
    }

    final override fun getGravity(): Int = Gravity.CENTER

    override fun bindViews() {
        isCancelable = false
        val colorOrange = ContextCompat.getColor(requireContext(), R.color.color_ff5000)
        val appName = getString(R.string.app_name)
        // Each bracketed title is followed by appendColor and appendClickable calls, with its own
        // span. The numbered items below repeat the titles, and use the second span instances for
        // them.
        binding.tvContent.text = SpannableHelper().apply {
            appendText("欢迎使用${appName}！为了更好的保障您的个人权益，在使用本产品前，请您务必抽出时间认真阅读")
            appendText("《用户协议》")
            appendColor(colorOrange)
            appendClickable(userAgreementSpan)
            appendText("、")
            appendText("《隐私政策》")
            appendColor(colorOrange)
            appendClickable(privacyPolicySpan)
            appendText("及")
            appendText("《儿童隐私保护指引》")
            appendColor(colorOrange)
            appendClickable(childPrivacyPolicySpan)
            appendText("，特别应重点阅读我们以粗体/粗体下划线标识的条款，确保您充分理解和同意之后再开始使用：")
            appendText("\n")
            appendText("\n1.您可以通过")
            appendText("《用户协议》")
            appendColor(colorOrange)
            appendClickable(userAgreementSpan2)
            appendText("了解用户的权利义务;")
            appendText("\n2.您可以通过")
            appendText("《隐私政策》")
            appendColor(colorOrange)
            appendClickable(privacyPolicySpan2)
            appendText("了解我们会收集哪些数据、为什么收集这些数据、会如何存储、使用、保护、共享这些数据以及您控制个人信息的权利；")
            appendText("\n3.您可以在设备的设置功能中开启或关闭定位、电话、相机、存储、麦克风、相册等权限，您可以通过${appName}中的设置功能或您终端设备的系统设置对您的信息进行动态管理。")
            appendText("\n4.如果您是14周岁以下的未成年人，您需要和您的监护人一起仔细阅读")
            appendText("《儿童隐私保护指引》")
            appendColor(colorOrange)
            appendClickable(childPrivacyPolicySpan2)
            appendText("，并在征得您的监护人同意后，使用我们的产品、服务或向我们提供信息。")
            appendText("\n")
            appendText("\n如您同意以上内容，请点击“同意并继续”，开始使用我们的产品和服务！")
        }.builder
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpans, and the
        // links do nothing.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvNope.setClickListener {
            onDisagree?.invoke()
            dismissAllowingStateLoss()
        }
        binding.tvAgree.setClickListener {
            onAgree?.invoke()
            dismissAllowingStateLoss()
        }
    }

    final override fun onFirstCreated() {}

    /**
     * The callbacks are plain fields, and a fragment recreated by the framework would have them
     * null. So the dialog dismisses itself rather than staying up with buttons that do nothing.
     * The callbacks are then nulled to drop the caller's captured references.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        dismissAllowingStateLoss()
        onAgree = null
        onDisagree = null
    }

    companion object {
        /**
         * The tag "ProtocolDialog" is the fragment tag used by the given manager.
         */
        fun show(manager: FragmentManager, onAgree: () -> Unit, onDisagree: () -> Unit) {
            // Callbacks are plain fields, not arguments, like ProtocolAgainDialogFragment's.
            ProtocolDialog().apply {
                this.onAgree = onAgree
                this.onDisagree = onDisagree
            }.show(manager, "ProtocolDialog")
        }
    }
}
