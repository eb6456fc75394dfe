/*
 * Lets the user register with an account name and a password, on top of the agreement-dialog base
 * class, and sends the form to LoginViewModel. onCreate tags the view model with the register
 * source and the game package from the nav args before initView binds the views. The password
 * watcher and register() apply the same length limits: the watcher uses them to enable the button,
 * and register() uses them to guard the request. Results from loginCallback drive the loading
 * view, analytics through reportLoginResult, and navigation back to navArgs.popUpId.
 */
package com.meta.box.ui.login

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.click.DispatchClickListener2
import com.meta.box.R
import com.meta.box.data.model.LoginSource
import app.viewbinding.FragmentRegisterBinding
import app.viewbinding.PrivacyDialogBinding
import com.meta.box.util.extension.navigateUp3
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.hideKeyboard
import app.appraise.CheckedChangeHandler2
import logging.Logger2
import app.login2.LoginAgreementDialog2
import app.login2.LoginViewModel
import app.login2.RegisterFragmentArgs
import app.result.LoginFailedEvent
import app.result.LoginResultType
import app.result.LoginSuccessEvent
import app.navigation.LoginNav
import app.navigation.PkgDetailNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util6.AppContext
import app.util6.SimpleTextWatcher
import app.util6.ToastUtil2
import app.viewbinding.property.FragmentViewBindingProperty

class RegisterFragment : LoginAgreementDialog2() {

    private val viewModel by viewModel<LoginViewModel>()
    private val navArgs by navArgs<RegisterFragmentArgs>()

    override val binding by FragmentViewBindingProperty(this) {
        FragmentRegisterBinding.inflate(layoutInflater, null, false)
    }

    /**
     * Watches only the password field and reads the account length again on each password edit.
     * For example, account "ab" (2 characters) with password "abcde" (5 characters) leaves
     * Register disabled, and one more password character enables it.
     */
    private val textWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Account must be 1..20 characters, password 6..20 characters
            val accountLength = binding.etAccount.text.toString().length
            val passwordLength = "$s".length
            binding.tvRegister.isEnabled = accountLength in 1..20 &&
                    passwordLength in 6..20
            // The eye toggle shows only while the password is non-empty; the elvis operator binds
            // tighter than >, so a null s counts as length 0.
            binding.inputPasswordEyes.setVisibilityAnimatedPartial(s?.length ?: 0 > 0)
        }
    }

    override fun getPageName(): String = "注册账号"

    override fun requestKey(): String = "Account-RegisterFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate so the source and game package are set on the view model before
        // initView can trigger any register request.
        viewModel.setLoginSource(LoginSource.ACCOUNT_REGISTER, navArgs.gamePackageName)
    }

    override fun initView() {
        // Prefills the account field with the current user's metaNumber when user info is already
        // loaded; a null value leaves the field empty.
        val metaNumber = viewModel.accountInteractor.userInfoData.value?.metaNumber
        Logger2.d("Account-RegisterFragment init metaNumber:$metaNumber")
        with(binding) {
            etAccount.setText(metaNumber)
            inputPasswordEyes.setOnClickListener(DispatchClickListener2(this@RegisterFragment, 14))
            etPassword.addTextChangedListener(textWatcher)
            bindCheckListener(CheckedChangeHandler2(this@RegisterFragment, 1))
            val spannableStringBuilder = buildAgreementText(null)
            normalAgreementText = spannableStringBuilder
            privacyBinding().tvPrivacy.text = spannableStringBuilder
            titleView.setOnBackClickedListener {
                navigateUp3()
            }
            tvRegister.setClickListener {
                register()
            }
        }
        viewModel.loginCallback.observe(viewLifecycleOwner) { loginState ->
            binding.lv.gone(true)
            when {
                LoginResultType.Start.matches(loginState) -> {
                    binding.lv.setVisibilityAnimatedPartial()
                    binding.lv.showLoading(false)
                }

                LoginResultType.SuccessLogin.matches(loginState) -> {
                    reportLoginResult("success")
                    loginState as LoginSuccessEvent
                    Logger2.d(
                        "Account-RegisterFragment popLoginPage popUpId:${navArgs.popUpId} isMain:${navArgs.popUpId == R.id.main} userInfo:\n${loginState.userInfo}"
                    )
                    // A missing ID card binding is handled before a missing phone binding, and
                    // only a user with both bound pops straight back. Both redirects use
                    // setPopUpTo(popUpId, false), which removes the pages above popUpId but keeps
                    // popUpId itself.
                    if (!loginState.userInfo.bindIdCard) {
                        PkgDetailNavigator.navigateToPkgDetail(
                            this,
                            "",
                            6,
                            navArgs.popUpId,
                            navOptions = NavOptions.Builder()
                                .setPopUpTo(navArgs.popUpId, false)
                                .build()
                        )
                    } else if (!loginState.userInfo.bindPhone) {
                        LoginNav.openBindPhone(
                            fragment = this,
                            navOptions = NavOptions.Builder()
                                .setPopUpTo(navArgs.popUpId, false)
                                .build()
                        )
                    } else {
                        findNavController().popBackStack(navArgs.popUpId, false)
                    }
                }

                LoginResultType.Failed.matches(loginState) -> {
                    // The failure is tracked with its message even when the message is blank; only
                    // a non-blank message is shown as a toast.
                    val message = (loginState as LoginFailedEvent).message
                    reportLoginResult("failed", message)
                    if (!message.isBlank()) {
                        ToastUtil2.showToastIfNotEmpty(message)
                    }
                }
            }
        }
        super.initView()
    }

    override fun loadFirstData() {}

    override fun privacyBinding(): PrivacyDialogBinding {
        return binding.includePrivacy
    }

    /**
     * Routes this base-class hook through register(), so it gets the same validation as the
     * Register button.
     */
    override fun initViews() {
        register()
    }

    /**
     * The checks run in order: agreement, network, account length, then password length. An
     * unchecked box shakes the agreement and hides the keyboard. A bad account length returns
     * without a toast, while a password such as "12345" (5 characters) shows
     * password_format_error.
     */
    private fun register() {
        if (!privacyBinding().cbPrivacy.isChecked) {
            shakeAgreement()
            binding.etPassword.hideKeyboard()
            return
        }
        if (!AppContext.isNetworkAvailable()) {
            ToastUtil2.showToastRes(R.string.net_unavailable)
            return
        }
        if (binding.etAccount.text.toString().length !in 1..20) {
            return
        }
        if (binding.etPassword.text.toString().length !in 6..20) {
            ToastUtil2.showToastRes(R.string.password_format_error)
            return
        }
        viewModel.registerByAccount(
            account = binding.etAccount.text.toString(),
            password = binding.etPassword.text.toString()
        )
    }

    override fun onDestroyView() {
        // The watcher reads binding, so it is removed together with the view it was attached to in
        // initView.
        binding.etPassword.removeTextChangedListener(textWatcher)
        super.onDestroyView()
    }

    /**
     * Tracks REGISTER_CONFIRM_CLICK for each success or failure, along with the nav source and
     * game package. A null package is sent as an empty string, and toast defaults to empty.
     */
    private fun reportLoginResult(result: String, toast: String = "") {
        EventTracker.trackWithPairs(
            EventCatalog.REGISTER_CONFIRM_CLICK,
            "page_type" to "login",
            "source" to navArgs.source.value,
            "gamepkg" to navArgs.gamePackageName.orEmpty(),
            "result" to result,
            "toast" to toast
        )
    }

}
