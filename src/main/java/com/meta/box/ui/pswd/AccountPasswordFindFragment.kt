/*
 * Drives a two-stage password-recovery page. `initView` reads the page type and phone number from
 * the arguments and calls `switchView` to lay out the matching stage. It then wires the click
 * listeners and text watchers and observes three view-model results against the view lifecycle.
 * For "page_meta_number", `switchView` focuses the number field. Otherwise it hides that field,
 * enables the code button, shows the masked phone number and focuses the code field. Both watchers
 * write the next-step button's enabled state, and the countdown timer is created at the end of
 * `initView` and released in `onDestroyView`.
 */
package com.meta.box.ui.pswd

import accountpassword.AccountPasswordViewModel
import accountpassword.FindFetchCodeClickListener
import accountpassword.FindNextClickListener
import accountpassword.FindPasswordCountDownTimer
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseFragment
import app.ui.click.DispatchClickListener
import com.meta.android.bobtail.ui.activity.DispatchingClickListener
import com.meta.box.R
import com.meta.box.data.interactor.AccountInfoObserver
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setVisibleOrInvisible
import com.meta.box.util.extension.showKeyboard
import app.viewbinding.FragmentAccountPasswordFindBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import app.editor.tab.LiveDataObserver
import app.editor.ResultObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import accountpassword.AccountPasswordFindFragmentArgs
import app.util6.SimpleTextWatcher
import app.util6.maskMiddle
import app.viewbinding.property.FragmentViewBindingProperty

class AccountPasswordFindFragment : BaseFragment() {

    /**
     * Defaults to "page_meta_number", so without arguments `switchView` lays out the number-entry
     * stage.
     */
    var currentPageType = "page_meta_number"
    /**
     * Null until the end of `initView` and again after `onDestroyView`, so any use must tolerate
     * null.
     */
    var countDownTimer: FindPasswordCountDownTimer? = null
    /**
     * Reassigned by `switchView`; `verifyCodeTextWatcher` reads its length to decide whether
     * next-step may be enabled.
     */
    var phoneNumber: String? = null

    override val binding: FragmentAccountPasswordFindBinding by FragmentViewBindingProperty(this) {
        FragmentAccountPasswordFindBinding.bind(layoutInflater.inflate(R.layout.fragment_account_password_find, null, false))
    }

    // View model created through the factory of the fragment's scope
    val viewModel: AccountPasswordViewModel by viewModel()

    override fun getPageName(): String {
        return "找回密码"
    }

    override fun initView() {
        // With no arguments both defaults stay, so `switchView` receives "page_meta_number" and
        // null.
        arguments?.let {
            currentPageType = AccountPasswordFindFragmentArgs.fromBundle(it).type
            phoneNumber = AccountPasswordFindFragmentArgs.fromBundle(it).phoneNumber
        }

        // Runs before the watchers are attached, so the enabled states it sets are the starting
        // state until the user types.
        switchView(currentPageType, phoneNumber)

        binding.backButton.setOnClickListener(DispatchingClickListener(this, 16))

        binding.kefuButton.setOnClickListener(DispatchClickListener(this, 14))

        binding.btnNextStep.setClickListener(FindNextClickListener(this))
        binding.tvVerifyCode.setClickListener(FindFetchCodeClickListener(this))
        // Both watchers assign `btnNextStep.isEnabled`, so whichever field changed last decides
        // the button's state.
        binding.et233Number.addTextChangedListener(numberTextWatcher)
        binding.etPhoneCode.addTextChangedListener(verifyCodeTextWatcher)

        // Observing with `viewLifecycleOwner` stops these callbacks when the view is destroyed,
        // even if the fragment itself stays alive.
        viewModel.findPhoneCodeResultLiveData.observe(viewLifecycleOwner, LiveDataObserver(this, 4))

        viewModel.findPhoneCodeVerifyResultLiveData.observe(viewLifecycleOwner, AccountInfoObserver(this, 7))

        viewModel.bindPhoneCheckResultLiveData.observe(viewLifecycleOwner, ResultObserver(this, 1))

        // Created after the observers and not started here.
        countDownTimer = FindPasswordCountDownTimer(this)

    }

    override fun loadFirstData() {
    }

    private val numberTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Enables next-step for 1 to 20 characters: "12345" gives 5 and enables it, 21
            // characters disable it, and empty or null text gives 0 or null, neither in range.
            binding.btnNextStep.isEnabled = s?.toString()?.length in 1..20
        }
    }

    private val verifyCodeTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Needs exactly six code characters and a stored phone number of at least 11
            // characters. A null phone number counts as length 0, so the button stays disabled
            // however many digits are typed.
            binding.btnNextStep.isEnabled = s?.toString()?.length == 6 && (phoneNumber?.length ?: 0) >= 11
        }
    }

    fun switchView(pageType: String, phoneNumber: String?) {
        // Stored before the layout changes, so `verifyCodeTextWatcher` checks the number this
        // stage displays.
        this.phoneNumber = phoneNumber
        Logger2.log("Account-PasswordFindFragment switchView mCurrentPageType:$pageType ,phoneNumber:$phoneNumber")
        if (pageType == "page_meta_number") {
            setVisibilityAnimatedPartial(binding.et233Number, false, 3)
            binding.tvVerifyCode.setVisibleOrInvisible(true)
            binding.tvVerifyCode.isEnabled = false

            binding.tvPhoneNumberTitle.setVisibleOrInvisible(true)
            binding.tvPhoneNumber.setVisibleOrInvisible(true)
            binding.etPhoneCode.setVisibleOrInvisible(true)

            // Next-step starts disabled in this stage; only a text watcher can enable it
            // afterwards.
            binding.btnNextStep.isEnabled = false

            // The keyboard is requested 100 ms later in a view-lifecycle coroutine, which is
            // cancelled if the view is destroyed before the delay ends.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(100L)
                binding.et233Number.showKeyboard()
            }
        } else {
            binding.et233Number.gone(true)
            setVisibilityAnimatedPartial(binding.tvVerifyCode, false, 3)
            binding.tvVerifyCode.isEnabled = true

            setVisibilityAnimatedPartial(binding.tvPhoneNumberTitle, false, 3)
            setVisibilityAnimatedPartial(binding.tvPhoneNumber, false, 3)
            setVisibilityAnimatedPartial(binding.etPhoneCode, false, 3)

            // Disabled again on entering the code stage, so a state left over from the number
            // field cannot carry over.
            binding.btnNextStep.isEnabled = false

            // `maskMiddle` receives the phone number exactly as passed in, possibly null.
            binding.tvPhoneNumber.text = maskMiddle(phoneNumber)

            // Focusability is set before `requestFocus`, because Android ignores focus requests on
            // a view that cannot take focus.
            binding.etPhoneCode.isFocusable = true
            binding.etPhoneCode.isFocusableInTouchMode = true
            binding.etPhoneCode.requestFocus()

            viewLifecycleOwner.lifecycleScope.launch {
                delay(100L)
                binding.etPhoneCode.showKeyboard()
            }
        }
    }

    override fun onDestroyView() {
        // The timer is cancelled and dropped before the superclass tears down the view, so it does
        // not outlive the view it was created with.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }
}
