/*
 * Shows a centered agreement dialog whose text lists protocol titles as tappable links, and tells
 * the caller when the user accepts. Confirm posts an empty fragment result under the request key
 * from the arguments, then dismisses. Close only dismisses, so the caller receives no result. Each
 * link first sets LoginAgreementDialog2.pendingLogin and then runs its own protocol action.
 */
package com.meta.box.ui.login

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDialogFragment
import com.meta.box.R
import app.viewbinding.DialogGoParentCenterBinding as DialogLoginAgreementBinding
import com.meta.box.util.extension.setThrottledClick
import app.login2.LoginAgreementDialog2
import app.login2.LoginAgreementDialogArgs
import app.login2.LoginOptionAction1
import app.login2.LoginOptionAction2
import app.login2.LoginOptionAction3
import app.login2.ProtocolClickAction
import app.util6.SpannableHelper
import app.viewbinding.property.FragmentViewBindingProperty

class LoginAgreementDialog : BaseDialogFragment() {
    override val binding by FragmentViewBindingProperty(this) {
        DialogLoginAgreementBinding.bind(layoutInflater.inflate(R.layout.dialog_login_agreement, null, false))
    }
    override fun getBinding2(): ViewBinding = binding

    private val args by navArgs<LoginAgreementDialogArgs>()

    override fun getWindowWidth(context: Context): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getGravity(): Int = Gravity.CENTER

    override fun onFirstCreated() {
    }

    override fun bindViews() {

        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvConfirm.setThrottledClick(233) {
            // Bundle.EMPTY carries no data, so the caller learns only that this key fired.
            setFragmentResult(args.requestKey, Bundle.EMPTY)
            dismissAllowingStateLoss()
        }


        // Without a LinkMovementMethod, taps on the ClickableSpans added below would not reach
        // their onClick.
        binding.tvContent.movementMethod = LinkMovementMethod()

        val color = ContextCompat.getColor(requireContext(), R.color.black_90)
        val ssb = SpannableHelper()

        // The text is the prefix followed by three fixed protocol titles in 《》 brackets, each
        // followed by its color and click span. An optional fourth title can follow.
        ssb.appendText(getString(R.string.agreement_prefix))

        ssb.appendText("《${getString(R.string.user_privacy_protocol)}》")
        ssb.appendColor(color)
        ssb.appendClickable(ProtocolClickableSpan(LoginOptionAction1(this)))

        ssb.appendText("《${getString(R.string.privacy_protocol)}》")
        ssb.appendColor(color)
        ssb.appendClickable(ProtocolClickableSpan(LoginOptionAction2(this)))

        ssb.appendText("《${getString(R.string.children_protocol)}》")
        ssb.appendColor(color)
        ssb.appendClickable(ProtocolClickableSpan(LoginOptionAction3(this)))

        // The one-key protocol link appears only when oneKeyInfo is non-null, and its title comes
        // from that info.
        args.oneKeyInfo?.let {
            ssb.appendText("《${it.protocolName}》")
            ssb.appendColor(color)

            ssb.appendClickable(ProtocolClickableSpan(ProtocolClickAction(it, this)))
        }
        binding.tvContent.text = ssb.builder
    }

    class ProtocolClickableSpan(private val callback:()->Unit):ClickableSpan(){

        override fun onClick(widget: View) {
            // The flag is set before the callback runs, so the protocol action already sees it
            // set.
            LoginAgreementDialog2.pendingLogin = true
            callback()
        }

        override fun updateDrawState(ds: TextPaint) {
            // Every draw of the link removes the underline and applies a fixed color, whatever the
            // default link style would be.
            ds.isUnderlineText = false
            ds.color = Color.parseColor("#E5000000")
        }
    }
}
