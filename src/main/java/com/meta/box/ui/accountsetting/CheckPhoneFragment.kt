/*
 * Shows the user's phone number in one of two modes, chosen by the isBindSuccess nav argument. In
 * bind-success mode the button just leaves the screen, and the number is updated from the
 * userInfoData LiveData. In the other mode the button starts checkPhone and a 60-second countdown,
 * and the number is read once when the view resumes.
 */
package com.meta.box.ui.accountsetting

import app.account.CheckPhoneFragmentArgs
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.ui.core.BaseFragment
import com.meta.box.util.extension.navigateUp3
import com.meta.box.util.extension.setClickListener
import app.viewbinding.PhoneLoginBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.util6.SpannableHelper

class CheckPhoneFragment : BaseFragment<PhoneLoginBinding>(R.layout.fragment_verify_phone) {
    val accountInteractor by inject<AccountInteractor>()

    override fun getPageName() = "VerifyPhoneFragment"

    private val navArgs by navArgs<CheckPhoneFragmentArgs>()

    override fun invalidate() {}

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            titleBar.setOnBackClickedListener { navigateUp3() }

            // The button and description texts are set after the listeners, so the same views show
            // different wording and behave differently in each mode.
            if (navArgs.isBindSuccess) {
                tvGetCode.setClickListener {
                    navigateUp3()
                }
                accountInteractor.userInfoData.observe(viewLifecycleOwner) {
                    // Null user info or a null number skips the update and leaves the label
                    // unchanged.
                    val phoneNumber = it?.phoneNumber ?: return@observe
                    // The prefix and the number are appended first, then appendColor with a fixed
                    // colour.
                    tvPhoneNum.text = SpannableHelper().apply {
                        appendText("手机号：")
                        appendText(phoneNumber)
                        appendColor(Color.parseColor("#FF7210"))
                    }.builder
                }
                tvGetCode.setText(R.string.i_known)
                tvDes.setText(R.string.bind_success)
            } else {
                tvGetCode.setClickListener {
                    // checkPhone and the countdown run in separate coroutines, so the countdown
                    // starts at once and does not wait for checkPhone to finish.
                    viewLifecycleOwner.lifecycleScope.launch { checkPhone() }
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Counts down 60 seconds before the code can be requested again
                        for (i in 0..60) {
                            if (i == 60) {
                                binding.tvGetCode.setText(R.string.account_logoff_obtain_code)
                                binding.tvGetCode.isEnabled = true
                            } else {
                                binding.tvGetCode.isEnabled = false
                                binding.tvGetCode.text = "${60 - i}s"
                            }
                            delay(1000)
                        }
                    }
                }
                // The number is read from userInfoData only once, so later changes to the user
                // info do not update this label.
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    tvPhoneNum.text = SpannableHelper().apply {
                        appendText("手机号：")
                        // The number is trimmed, and if it is null or the trim fails, an empty
                        // string is shown after the prefix.
                        appendText(accountInteractor.userInfoData.value?.phoneNumber
                            ?.runCatching { trim() }
                            ?.getOrDefault("") ?: "")
                        appendColor(Color.parseColor("#FF7210"))
                    }.builder
                }
            }

        }
    }
}
