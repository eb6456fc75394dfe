/*
 * Shows a centered dialog with the avatar, nickname and login method of the previous login, and
 * reports how it was closed. bindViews fills the views and sets pageType from the login type. Each
 * button tap, and a cancel, sends an analytics event carrying pageType and the source argument. On
 * any dismiss the dialog posts the confirmed flag as a fragment result under the key
 * LastLoginDialog, which show() listens for on the host's child fragment manager.
 */
package com.meta.box.ui.login

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseDialogFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.LoginType
import app.viewbinding.LoginCardBinding as DialogLastLoginBinding
import com.meta.box.util.extension.setClickListener
import app.login2.LastLoginDialogArgs
import app.viewbinding.property.FragmentViewBindingProperty

class LastLoginDialog : BaseDialogFragment() {
    /**
     * Only the go-login button sets this to true, and onDismiss sends it, so closing or cancelling
     * reports false.
     */
    var confirmed = false
    private val args: LastLoginDialogArgs by navArgs()
    override fun getWindowWidth(context: Context) = calculateWidth(context, 276f, 50f)

    override val binding by FragmentViewBindingProperty(this) {
        DialogLastLoginBinding.bind(layoutInflater.inflate(R.layout.dialog_last_login, null, false))
    }
    override fun getBinding2(): DialogLastLoginBinding = binding

    override fun getGravity(): Int = Gravity.CENTER

    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun onFirstCreated() {

    }

    override fun bindViews() {
        binding.run {
            // The default avatar is shown both while the image loads and when loading fails.
            Glide.with(this@LastLoginDialog).load(args.lastLoginInfo.avatar)
                .placeholder(R.drawable.icon_default_avatar_mine)
                .error(R.drawable.icon_default_avatar_mine)
                .into(avatarImage)
            tvUsername.text = args.lastLoginInfo.nickname
            // Each branch picks the label used in the text and also sets pageType. For example, a
            // QQ login gives page_type 2, and any type other than the three listed gives 4.
            val type = when(args.lastLoginInfo.type){
                LoginType.Wechat ->{
                    pageType =1
                    "微信"
                }
                LoginType.QQ ->{
                    pageType =2
                    "QQ"
                }
                LoginType.Phone ->{
                    pageType =3
                    "手机"
                }
                else ->{
                    pageType =4
                    "账号"
                }
            }
            tvLastLoginType.text = getString(R.string.last_login_type, type)

            ivClose.setClickListener {
                trackClick("close")
                dismissAllowingStateLoss()
            }
            tvGoLogin.setClickListener {
                confirmed = true
                trackClick("enter")
                dismissAllowingStateLoss()
            }
        }
    }
    /**
     * Stays 0 until bindViews has run, so an event tracked before that reports page_type 0.
     */
    var pageType = 0
    private fun trackClick(button: String) =  EventTracker.trackWithPairs(
        EventCatalog.OLD_ACCOUNT_PROMPT_BUTTON_CLICK,
        "page_type" to "$pageType",
        "source" to "${args.source}",
        "button" to button
    )

    /**
     * Logs a cancel event. onDismiss still follows and posts the result, with confirmed left
     * false.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        trackClick("cancel")
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Posted before super.onDismiss, to the fragment manager the dialog was shown in, which is
        // where show() registers its listener.
        setFragmentResult("LastLoginDialog", bundleOf("LastLoginDialog" to confirmed))
        super.onDismiss(dialog)
    }

    companion object {
        /** Shows the dialog over [fragment] for the last login [loginInfo], from [source]. */
        fun show(fragment: androidx.fragment.app.Fragment, source: Int, loginInfo: com.meta.box.data.model.LoginInfoV2) {
            // The listener is tied to the host's view lifecycle, so show() needs the host view to
            // exist. It is registered before the dialog is shown, so the result posted on dismiss
            // has a receiver.
            fragment.childFragmentManager.setFragmentResultListener("LastLoginDialog", fragment.viewLifecycleOwner, LoginPromptListener(fragment, loginInfo, null)::invoke)
            LastLoginDialog().apply {
                arguments = bundleOf("source" to source, "lastLoginInfo" to loginInfo)
            }.show(fragment.childFragmentManager, "LastLoginDialog")
        }
    }
}
