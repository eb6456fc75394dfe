package com.meta.box.ui.accountsetting

import com.meta.box.data.interactor.getNewVerifyCode
import com.meta.box.util.extension.showToast
import kotlinx.coroutines.flow.collectLatest
import app.util6.ToastUtil2
import com.meta.box.util.extension.showKeyboard

/**
 * Uses the number typed in etPhone plus the sign code and account from the navigation arguments.
 */
internal suspend fun ChangePhoneFragment.submitSignCode() {
    accountInteractor.getNewVerifyCode(
        binding.etPhone.text.toString(),
        navArgs.account,
        navArgs.signCode
    ).collectLatest {
            result ->
        if (!result.isSuccess) {
            showToast(result.message)
        } else {
            // On success, restarts the countdown and moves focus to etPhoneCode.
            ToastUtil2.showToast("验证码已发送至" + binding.etPhone.text)
            startCountdown()
            binding.etPhoneCode.showKeyboard()
        }
    }
}
