/*
 * Shows the account-deletion explanation page, filling its warning and body text with the app
 * name, then routes the agree tap by phone binding. A user with a bound phone gets a confirm
 * dialog whose confirm button opens the phone-code verification page. Anyone else, including when
 * no user info has loaded, gets a dialog offering to bind a phone. Page and dialog views, plus the
 * agree tap, are reported to EventTracker.
 */
package com.meta.box.ui.logoff

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.text.Html
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseFragment
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import app.viewbinding.LogoffAgreementBinding as FragmentLogoffAgreementBinding
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.showToastRes
import app.viewbinding.property.FragmentViewBindingProperty
import app.logoff.AgreementCheckListener
import app.navigation.LoginNav
import org.koin.android.ext.android.getKoinScope

class LogoffAgreementFragment : BaseFragment() {

    /**
     * Resolved from the Koin scope on first access, which happens only inside the agree-button
     * click.
     */
    private val userInfoLazy : AccountInteractor by lazy {
        getKoinScope().get<AccountInteractor>()
    }

    override fun getPageName() = "账号注销-说明界面"

    override val binding: FragmentLogoffAgreementBinding by FragmentViewBindingProperty(this) {
        // Inflated with no parent and attachToRoot false, so the binding's root is a detached view
        // that the base fragment must place.
        FragmentLogoffAgreementBinding.bind(layoutInflater.inflate(R.layout.fragment_logoff_agreement, null, false))
    }

    override fun initView() {
        // The warning string's placeholder takes the app name, and Html.fromHtml renders any
        // markup in the resource instead of showing it as raw tags.
        binding.warnText.text =
            Html.fromHtml(String.format(resources.getString(R.string.account_logoff_destroy_apply_warn), resources.getString(R.string.app_name)))
        binding.contentText.text = String.format(resources.getString(R.string.account_logoff_destroy_apply_content), resources.getString(R.string.app_name))
        binding.ivLogoffAgreementBack.setClickListener {
            findNavController().popBackStack()
        }
        binding.agreeCheckBox.setOnCheckedChangeListener(AgreementCheckListener(this))
        binding.viewLogoffAgreementAgree.setClickListener {
            showToastRes(R.string.logoff_agreement_uncheck)
        }
        binding.tvLogoffAgreementAgree.setClickListener {
            EventTracker.trackEvent(EventCatalog.LOGOFF_ASK_CLICK)
            // Reads the LiveData's current value without observing it; a null value (user info not
            // loaded) fails the check below and falls into the bind-phone branch.
            val userInfo = userInfoLazy.userInfoData.value
            if (userInfo?.bindPhone == true) { //绑定了手机号，提示验证
                SimpleDialogFragment.Builder(this).apply {
                    setTitle(resources.getString(R.string.account_logoff_really))
                    // A null content with false hides the dialog body, leaving only the title and
                    // two buttons.
                    setContent(null, false)
                    setLeftButton(resources.getString(R.string.dialog_cancel), leftLightBackground = false)
                    setRightButton(resources.getString(R.string.dialog_confirm), rightLightBackground = true, rightTextColor = R.color.color_FE3B31)
                    rightCallback = {
                        LoginNav.openLogoffPhoneCode(this@LogoffAgreementFragment)
                    }
                }.show()
            } else {
                // Without a bound phone no SMS code can be checked, so this dialog offers phone
                // binding instead of continuing the logoff.
                SimpleDialogFragment.Builder(this).apply {
                    setTitle(resources.getString(R.string.account_logoff_dialog_title))
                    setContent(resources.getString(R.string.account_logoff_need_bind_phone))
                    setLeftButton(resources.getString(R.string.bind_phone), leftLightBackground = true)
                    setRightButton(resources.getString(R.string.dialog_cancel), rightLightBackground = false)
                    setLeftCallback {
                        LoginNav.openBindPhone(this@LogoffAgreementFragment)
                    }
                    setResultCallback(LogoffConfirmClickHandler)
                }.show()
                // Logged only in this branch, after show() has been called.
                EventTracker.trackEvent(EventCatalog.LOGOFF_BIND_PHONE_SHOW, null)
            }
        }
    }

    /**
     * Nothing is fetched when the page starts; user info is read from the interactor at click time
     * instead.
     */
    override fun loadFirstData() {
    }

    override fun onResume() {
        super.onResume()
        // Placed in onResume so the event fires every time the page returns to the foreground,
        // including on coming back from the pages opened above.
        EventTracker.trackEvent(EventCatalog.LOGOFF_ASK_SHOW)
    }
}
