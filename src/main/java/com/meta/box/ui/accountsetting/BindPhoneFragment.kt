/*
 * Runs a two-step flow that binds a phone number to the account or changes it: the user types a
 * number, asks for a verification code, then types the code, which is sent as soon as it reaches
 * the configured length. onCreate copies the bind type from the navigation arguments before
 * calling super. That type picks the titles and description, and it decides whether a complete
 * code calls the bind request or the change request on the view model. switchPage swaps the two
 * layouts, moves focus and the keyboard, and starts or cancels the countdown. Results come back
 * through the view model's live data to a handler that receives this fragment.
 */
package com.meta.box.ui.accountsetting

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.account.BindPhoneClickEvent
import app.account.BindPhoneCountDownTimer
import app.account.BindPhoneFragmentArgs
import app.account.BindPhoneResultHandler
import app.account.BindPhoneSubmitEvent
import app.account.BindPhoneViewModel
import app.account.ClearTextClickListener
import app.account.LiveDataObserverDispatcher
import com.meta.box.util.extension.showKeyboard
import app.ui.base.BaseFragment
import app.util6.AppContext
import app.util6.SpannableHelper
import app.util6.ToastUtil2
import app.viewbinding.BindPhoneBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.util.extension.addTextWatcher
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.regex.Pattern

class BindPhoneFragment : BaseFragment() {

    /**
     * Supplies the current user's phone number, used in the change description and in the check
     * that rejects the same number.
     */
    val userInteractor by inject<AccountInteractor>()


    override val binding: BindPhoneBinding by FragmentViewBindingProperty(this) { BindPhoneBinding.inflate(layoutInflater) }

    /**
     * Holds the last target passed to switchPage; any target other than "get_code_page" counts as
     * the code-entry step.
     */
    private var currentPage = "get_code_page"

    /**
     * Lazy, so the timer is built the first time switchPage or onDestroyView touches it, after the
     * fragment exists.
     */
    private val countDownTimer by lazy { BindPhoneCountDownTimer(this) }

    val navArgs by navArgs<BindPhoneFragmentArgs>()

    /**
     * The code branches on "bind" and "change". Any other value, null included, gets the change
     * title and page name but the bind description, and a complete code then sends no request.
     */
    var bindType: String? = null

    override fun getPageName(): String {
        return if (bindType == "bind") "绑定手机号页面" else "更换手机号页面"
    }

    override fun initView() {
        binding.apply {
            switchPage("get_code_page")
            titleText.text = getString(
                if (bindType == "bind") R.string.bind_phone else R.string.change_phone_title
            )
            getCodeDescText.text = if (bindType == "change") {
                // The change description is a format string filled with the user's phone number,
                // read once here from the interactor's user info.
                getString(R.string.change_phone_desc).format(userInteractor.userInfoData.value?.phoneNumber)
            } else {
                "为了你的帐号安全，请绑定手机号"
            }
            toolbar.setNavigationOnClickListener {
                findNavController().popBackStack()
            }

            getCodeText.setClickListener(BindPhoneClickEvent(this@BindPhoneFragment))

            clearCodeIcon.setClickListener(ClearTextClickListener(binding))

            resendText.setClickListener(BindPhoneSubmitEvent(this@BindPhoneFragment))

            passwordInput.addTextWatcher(codeWatcher, viewLifecycleOwner)
            phoneInput.addTextWatcher(phoneWatcher, viewLifecycleOwner)
        }

        // Observed with the view lifecycle owner, so results stop arriving once the view is
        // destroyed.
        viewModel.resultLiveData.observe(viewLifecycleOwner, Observer(BindPhoneResultHandler(this)))
    }

    /**
     * 切换获取验证码页 ｜ 绑定手机号页
     */
    fun switchPage(target: String) {
        currentPage = target
        val isGetCodePage = target == "get_code_page"

        binding.apply {
            titleText.text = if (isGetCodePage) {
                getString(if (bindType == "bind") R.string.bind_phone else R.string.change_phone_title)
            } else {
                getString(R.string.phone_code_title)
            }
            // 根据状态显示不同的布局
            getCodeLayout.setVisibilityAnimatedPartial(isGetCodePage)
            bindPhoneLayout.setVisibilityAnimatedPartial(!isGetCodePage)
            // 根据当前页面切换输入框焦点与键盘
            phoneInput.apply {
                // 修改获取手机号输入框焦点
                isFocusable = isGetCodePage
                isFocusableInTouchMode = isGetCodePage
                // Only the input of the visible step is focusable, so the hidden input cannot hold
                // focus or receive typing.
                if (isGetCodePage) {
                    requestFocus()
                } else {
                    clearFocus()
                }
            }
            passwordInput.apply {
                // 修改获取验证码输入框焦点
                isFocusable = !isGetCodePage
                isFocusableInTouchMode = !isGetCodePage
                if (!isGetCodePage) {
                    showKeyboard()
                } else {
                    clearFocus()
                }
            }
            // The code step's description joins the reminder string and the number read from
            // phoneInput, each followed by a colour resource. It is skipped when the fragment has
            // no context.
            if (!isGetCodePage) {
                context?.let {
                    bindDescText.text = SpannableHelper().apply {
                        appendText(getString(R.string.phone_code_verifaction_remind))
                        appendColor(ContextCompat.getColor(it, R.color.color_666666))
                        appendText(phoneInput.getPhoneText())
                        appendColor(ContextCompat.getColor(it, R.color.color_333333))
                    }.builder
                }
            }
            // Entering the code step starts the resend countdown, and going back to the get-code
            // step cancels it.
            if (isGetCodePage) {
                countDownTimer.cancel()
            } else {
                countDownTimer.start()
            }
        }
    }

    private val phoneWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val phone = s?.toString()
            binding.apply {
                clearCodeIcon.setVisibilityAnimatedPartial(!TextUtils.isEmpty(phone))
                // 手机号需包含 11 位数字
                getCodeText.isEnabled = !phone.isNullOrBlank() && phone.count { it in '0'..'9' } == 11
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    private val codeWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val code = s?.toString()
            // isAdded guards getString. The request fires only when the length equals the resource
            // value exactly: with "6", the sixth character sends it, and a paste of seven
            // characters does not.
            if (this@BindPhoneFragment.isAdded && code != null && code.length == getString(R.string.phone_login_phone_code_length).toInt()) {
                if (!AppContext.isNetworkAvailable()) {
                    ToastUtil2.showToastRes(R.string.net_unavailable)
                    return
                }
                // The code is re-read from passwordInput and sent with the number returned by
                // getPhoneText.
                val password = binding.passwordInput.text?.toString().orEmpty()
                if (bindType == "bind") {
                    viewModel.requestBindPhone(binding.phoneInput.getPhoneText(), password)
                } else if (bindType == "change") {
                    viewModel.changePhone(binding.phoneInput.getPhoneText(), password)
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * Checks the number before asking for a code: it must be a 1 followed by ten digits, so
     * "12345678901" passes and "2345678901" fails. The network must also be up, and in change mode
     * the number must differ from the current one.
     */
    fun requestVerificationCode() {
        val phone = binding.phoneInput.getPhoneText()
        if (phone.isNullOrEmpty() || !Pattern.matches("^[1]\\d{10}$", phone)) {
            ToastUtil2.showToastRes(R.string.phone_login_toast_phone_again)
            return
        }
        if (!AppContext.isNetworkAvailable()) {
            ToastUtil2.showToastRes(R.string.net_unavailable)
            return
        }
        if (phone == userInteractor.userInfoData.value?.phoneNumber && bindType == "change") {
            ToastUtil2.showToastRes(R.string.account_change_phone_same_error)
            return
        }
        binding.loadingView.setVisibilityAnimatedPartial()
        viewModel.requestVerificationCode(phone)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so bindType is already set for anything the base class
        // runs during onCreate.
        bindType = navArgs.type
        super.onCreate(savedInstanceState)
    }

    override fun loadFirstData() {
    }

    /**
     * Resolved lazily through Koin; initView and the code watcher are its first users.
     */
    private val viewModel: BindPhoneViewModel by viewModel()

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown once the view is gone, so its ticks no longer reach views that no
        // longer exist.
        countDownTimer.cancel()
    }
}
