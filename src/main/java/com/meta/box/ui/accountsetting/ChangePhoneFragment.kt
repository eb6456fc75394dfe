/*
 * Runs the change-phone screen, where the user types a new number and a verification code and
 * submits both. Two text watchers keep the confirm button enabled only while both fields hold
 * text. Confirm sends the new number, the code and the current account's number to
 * AccountInteractor.changePhone and collects the result. On success it leaves this screen and
 * opens verify_phone_fragment with isBindSuccess set to true; on failure it shows the returned
 * message.
 */
package com.meta.box.ui.accountsetting

import app.account.ChangePhoneFragmentArgs
import android.text.Editable
import android.text.TextWatcher
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseFragment
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.util.extension.navigateUp3
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.showToast
import app.viewbinding.PhoneCodeBinding
import kotlinx.coroutines.delay
import org.koin.android.ext.android.inject
import com.meta.box.util.extension.showKeyboard
import app.viewbinding.property.FragmentViewBindingProperty

class ChangePhoneFragment: BaseFragment() {
    /**
     * The layout is inflated with no parent and then bound as PhoneCodeBinding.
     */
    override val binding by FragmentViewBindingProperty(this) { PhoneCodeBinding.bind(layoutInflater.inflate(R.layout.fragment_change_phone, null, false)) }

    override fun getPageName() = "ChangePhoneFragment"

    val accountInteractor by inject<AccountInteractor>()

    val navArgs by navArgs<ChangePhoneFragmentArgs>()

    override fun loadFirstData() {}

    override fun initView() {
        binding.etPhone.showKeyboard()
        binding.titleBar.setOnBackClickedListener { navigateUp3() }

        binding.etPhone.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Both fields are checked here and in the code field's watcher, so a change to
                // either field updates the button, and clearing either one disables it.
                binding.tvConfirm.isEnabled = binding.etPhone.text.isNullOrEmpty().not() &&
                        binding.etPhoneCode.text.isNullOrEmpty().not()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.etPhoneCode.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tvConfirm.isEnabled = binding.etPhone.text.isNullOrEmpty().not() &&
                        binding.etPhoneCode.text.isNullOrEmpty().not()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.tvVerifyCode.setClickListener {
            // launchWhenResumed holds the request back while the view lifecycle is not resumed.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                submitSignCode()
            }
        }

        binding.tvConfirm.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                // The third argument is the number already on the account, or an empty string when
                // there is no user info or no number.
                accountInteractor.changePhone(
                    binding.etPhone.text.toString(),
                    binding.etPhoneCode.text.toString(),
                    accountInteractor.userInfoData.value?.phoneNumber
                        .orEmpty()
                ).collect {
                    // navigateUp3 runs first, then verify_phone_fragment is opened with
                    // isBindSuccess so that screen shows its bind-success mode.
                    if (it.isSuccess) {
                        navigateUp3()
                        findNavController().navigate(R.id.verify_phone_fragment, bundleOf("isBindSuccess" to true))
                    } else {
                        showToast(it.message)
                    }
                }
            }
        }
    }

    // Counts down 60 seconds before the code can be requested again
    suspend fun startCountdown() {
        // The loop runs 61 times: i=0 shows "60s", i=59 shows "1s", and i=60 restores the label
        // and enables the button again.
        for (i in 0..60) {
            if (i == 60) {
                binding.tvVerifyCode.setText(R.string.account_logoff_obtain_code)
                binding.tvVerifyCode.isEnabled = true
            } else {
                binding.tvVerifyCode.isEnabled = false
                binding.tvVerifyCode.text = "${60 - i}s"
            }
            // The delay also runs after the i=60 step, so the call returns about one second after
            // the button is enabled again.
            delay(1000)
        }
    }
}
