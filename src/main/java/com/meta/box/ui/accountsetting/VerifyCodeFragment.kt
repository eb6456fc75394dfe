/*
 * Runs the verification-code screen. On creation it focuses the code input, shows the stored phone
 * number and starts a resend countdown. Tapping the resend label sends a new code and restarts the
 * countdown on success. Each edit of the input is checked with verifyCodeLambda. A result carrying
 * both a sign code and an account replaces this screen with change_phone_fragment; otherwise the
 * input is cleared.
 */
package com.meta.box.ui.accountsetting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.ui.core.BaseFragment
import com.meta.box.util.extension.navigateUp3
import com.meta.box.util.extension.showToast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import app.viewbinding.PasswordInputBinding
import com.meta.box.util.extension.showKeyboard

class VerifyCodeFragment : BaseFragment<PasswordInputBinding>(R.layout.fragment_verify_code) {

    companion object {
        @JvmStatic
        suspend fun VerifyCodeFragment.startCountdown() {
            // Runs 61 steps. For i from 0 to 59 the label is disabled and shows 60 down to 1
            // seconds; i == 60 re-enables it. Every step, the last included, waits one second.
            for (i in 0..60) {
                if (i == 60) { // 倒计时结束，恢复“重新发送”按钮
                    binding.tvGetCode.text = "重新发送"
                    binding.tvGetCode.isEnabled = true
                } else {
                    binding.tvGetCode.isEnabled = false
                    binding.tvGetCode.text = "重新发送${60 - i}s"
                }
                delay(1000L)  // 每秒更新一次
            }
        }
    }

    /**
     * Resolved from Koin on first use and reused afterwards.
     */
    private val interactorLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<AccountInteractor>() }

    override fun getPageName(): String {
        return "VerifyCodeFragment"
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.etPassword.showKeyboard()
        binding.titleBar.setOnBackClickedListener {
            navigateUp3()
        }
        val userInfo = interactorLazy.value.userInfoData.value
        binding.tvSentPhoneDes.text = "验证码已发送至 ${userInfo?.phoneNumber}"


        binding.tvGetCode.setOnClickListener {
            // Uses the fragment's lifecycleScope rather than the view's, unlike the initial
            // countdown below.
            lifecycleScope.launch {
                submitVerifyCode()
            }
        }
        // Bound to the view lifecycle, so the countdown is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            startCountdown()
        }


        // Every change launches its own check, so several checks can be in flight while typing.
        binding.etPassword.setOnTextChangeListener {
            lifecycleScope.launch {
                checkVerifyCode(it)
            }
        }

    }

    private suspend fun submitVerifyCode() {
        interactorLazy.value.sendVerifyCode().collect { result ->
            if (result.isSuccess) {
                // The countdown runs inside collect, so collection does not finish until the
                // countdown ends.
                startCountdown()
            } else {
                showToast(result.message.orEmpty())
            }
        }
    }

    suspend fun checkVerifyCode(code: String) {
        interactorLazy.value.verifyCodeLambda(code).collect { result ->
            if (result.isSuccess && result.data != null) {
                // first is passed on as signCode and second as account; both must be non-empty to
                // navigate.
                if (!result.data.first.isNullOrEmpty() && !result.data.second.isNullOrEmpty()) {
                    navigateUp3()
                    findNavController().navigate(
                        R.id.change_phone_fragment,
                        bundleOf("signCode" to result.data.first, "account" to result.data.second)
                    )
                } else {
                    showToast(result.message.orEmpty())
                    binding.etPassword.setText(null)
                }
            } else {
                showToast(result.message.orEmpty())
                binding.etPassword.setText(null)
            }
        }
    }

    override fun invalidate() {
    }

}
