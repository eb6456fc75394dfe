/*
 * Verifies the account's phone with an SMS code before a password change. The screen shows the
 * stored number passed through maskMiddle and enables the next-step button only when the typed
 * code is 6 characters long and the stored number has at least 11 characters. Fetching a code and
 * submitting go through listeners that take this fragment, and their results arrive on two
 * LiveData observed with FetchCodeResultHandler and VerifyResultHandler. A
 * ChangePasswordCountDownTimer is created in initView and cancelled and cleared in onDestroyView,
 * where the text watcher is also removed.
 */
package com.meta.box.ui.pswd

import accountpassword.AccountPasswordViewModel
import accountpassword.ChangePasswordCountDownTimer
import accountpassword.FetchCodeClickListener
import accountpassword.FetchCodeResultHandler
import accountpassword.SubmitClickListener
import accountpassword.VerifyResultHandler
import app.ui.base.BaseFragment
import app.ui.click.DispatchClickListener2
import app.ui.click.ClickHandler
import androidx.lifecycle.Observer
import app.util6.AppContext
import app.util6.SimpleTextWatcher
import app.util6.ToastUtil2
import app.util6.maskMiddle
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import app.viewbinding.FragmentAccountPswChangeVerifyBinding
import com.meta.box.util.extension.setClickListener
import java.util.regex.Pattern
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountPasswordChangeVerifyFragment : BaseFragment() {

    override val binding: FragmentAccountPswChangeVerifyBinding by FragmentViewBindingProperty(this) {
        FragmentAccountPswChangeVerifyBinding.bind(
            layoutInflater.inflate(R.layout.fragment_account_psw_change_verify, null, false)
        )
    }
    val viewModel: AccountPasswordViewModel by viewModel()

    /**
     * Nullable because it only exists between initView and onDestroyView.
     */
    var countDownTimer: ChangePasswordCountDownTimer? = null

    private val textWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateNextButtonState()
        }
    }

    override fun getPageName(): String  ="修改密码-验证手机号"

    override fun initView() {
        // Runs before the watcher is attached, so the button reflects the field's starting content
        // rather than waiting for the first edit.
        updateNextButtonState()
        // When metaUserInfo or its phoneNumber is null, maskMiddle receives null.
        binding.tvPhoneNumber.text = maskMiddle(viewModel.metaUserInfo?.phoneNumber)

        binding.ibBack.setOnClickListener(ClickHandler(this, 11))

        binding.tvForgetPswd.setOnClickListener(DispatchClickListener2(this, 16))

        binding.btnNextStep.setClickListener(SubmitClickListener(this))

        binding.tvVerifyCode.setClickListener(FetchCodeClickListener(this))


        binding.etPhoneCode.addTextChangedListener(textWatcher)
        // A new timer is made for each view, replacing any earlier one, which onDestroyView has
        // already cancelled.
        countDownTimer = ChangePasswordCountDownTimer(this)
        viewModel.findPhoneCodeVerifyResultLiveData.observe(
            viewLifecycleOwner,
            Observer(VerifyResultHandler(this))
        )
        viewModel.findPhoneCodeResultLiveData.observe(
            viewLifecycleOwner,
            Observer(FetchCodeResultHandler(this))
        )
    }


    override fun loadFirstData() {}

    /**
     * Returns true only when both checks pass, and shows a toast for the first one that fails. A
     * "1" followed by ten digits passes the format check, while ten digits, or eleven digits
     * starting with "2", show the phone-wrong toast. Network availability is checked only after
     * the format is accepted.
     */
    fun checkPhone(phoneNumber: String): Boolean {
        // 11 digits starting with 1
        val isPhone = phoneNumber.isNotEmpty() && Pattern.matches(
            "^[1]\\d{10}$", phoneNumber
        )
        if (!isPhone) {
            ToastUtil2.showToastRes(R.string.phone_login_toast_phone_wrong)
            return false
        }
        val application = AppContext.application
        val networkAvailable = AppContext.isNetworkAvailable()
        if (!networkAvailable) {
            ToastUtil2.showToastRes(R.string.net_unavailable)
            return false
        }
        return true
    }

    fun updateNextButtonState() {
        val phoneCode = binding.etPhoneCode.text.toString()
        // A missing user or number counts as length 0, which keeps the button disabled. For
        // example, code "123456" with an 11-character number enables it, but "12345" does not.
        val phoneNumberLength = viewModel.metaUserInfo?.phoneNumber?.length ?: 0
        val isEnabled = phoneCode.length == 6 && phoneNumberLength >= 11
        binding.btnNextStep.isEnabled = isEnabled
    }

    override fun onDestroyView() {
        // Cancelled so it cannot keep running against a destroyed view. It is cleared so the next
        // initView starts from a fresh instance.
        countDownTimer?.cancel()
        countDownTimer = null
        binding.etPhoneCode.removeTextChangedListener(textWatcher)
        super.onDestroyView()
    }
}
