/*
 * Collects a four-character password and, depending on the type argument, sets up youth mode,
 * closes it, or replaces its password. onCreate must run before initView because initView picks
 * its texts from type. Each submit tap then runs a small state machine whose progress lives in
 * inputPassword and passwordVerified, so those fields carry the flow between taps. Stored values
 * are read and written through MetaKVStore's melderexLimitKv, and every exit from the page goes
 * through navigateUpOrFinish.
 */
package com.meta.box.ui.youthslimit

import android.os.Bundle
import app.ui.base.BaseFragment
import com.meta.box.R
import com.meta.box.data.interactor.ControllerLockManager
import com.meta.box.util.extension.setClickListener
import app.viewbinding.PasswordDialogBinding2 as FragmentYouthsPasswordBinding
import app.kv.MetaKVStore
import org.koin.android.ext.android.getKoinScope
import org.koin.core.context.GlobalContext
import app.viewbinding.property.FragmentViewBindingProperty
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.util6.ToastUtil2

/**
 * Runs three flows chosen by the "type" argument. "0" enters and confirms a password and opens
 * youth mode. "2" checks the stored password and closes it. "3" checks the stored password, then
 * takes a new one and asks for a repeat before saving.
 */
class MelderexPasswordFragment : BaseFragment() {
    /**
     * Resolved from the global Koin context on first access, unlike interactor, which comes from
     * the fragment's Koin scope.
     */
    private val viewModel: MetaKVStore by lazy { GlobalContext.get().get() }

    /**
     * Inflated through FragmentViewBindingProperty; initView, the listeners and onResume all reach
     * the views through this binding.
     */
    override val binding: FragmentYouthsPasswordBinding by FragmentViewBindingProperty(this) {
        FragmentYouthsPasswordBinding.inflate(layoutInflater)
    }

    override fun getPageName(): String = "青少年模式密码管理页面"

    /**
     * A synchronized lazy lookup from the fragment's Koin scope; the fragment only uses it after a
     * successful set-up, to call showMelderexView.
     */
    val interactor: ControllerLockManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    /**
     * Defaults to "0" when no argument is given; any other value keeps the layout's own texts and
     * makes submit taps do nothing, since both when blocks have no else branch.
     */
    var type = "0"

    /**
     * Holds the first entry of a new password between two submit taps. Empty means the next tap
     * gives that entry. It is reset after each successful flow.
     */
    var inputPassword = ""

    /** Set once the "3" flow's first tap matches the stored password. */
    var passwordVerified = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getString with a default returns the current type when the key is missing, and the elvis
        // covers a null arguments bundle.
        type = arguments?.getString("type", type) ?: type
    }

    override fun initView() {
        when (type) {
            "0" -> {
                binding.run {
                    tvTitle.text = getString(R.string.melderex_password_title)
                    subTitle.text = getString(R.string.melderex_password_set)
                    tvNotice.text = getString(R.string.melderex_password_des)
                    tvSubmit.text = getString(R.string.melderex_password_next)
                }
            }

            "2" -> {
                binding.run {
                    tvTitle.text = getString(R.string.melderex_close_password_title)
                    subTitle.text = getString(R.string.melderex_close_assword_set)
                    tvNotice.text = getString(R.string.melderex_close_password_des)
                    tvSubmit.text = getString(R.string.melderex_close_password_next)
                }
            }

            "3" -> {
                binding.run {
                    tvTitle.text = getString(R.string.melderex_change_password_title)
                    subTitle.text = getString(R.string.melderex_change_assword_set)
                    tvNotice.text = getString(R.string.melderex_change_password_des)
                    tvSubmit.text = getString(R.string.melderex_password_next)
                }
            }
        }
        binding.imgBack.setOnClickListener {
            navigateUpOrFinish()
        }
        // Submit is enabled only at exactly four characters, so "123" or "12345" disables it;
        // every change also hides the mismatch warning left by the previous tap.
        binding.passwordLayout.inputChangedCallback = { password ->
            if (password.isNullOrEmpty() || password.length != 4) {
                binding.tvSubmit.isEnabled = false
            } else {
                binding.tvSubmit.isEnabled = true
            }
            binding.warningText.isVisible = false
        }
        // Taps on the cover view are forwarded to the password input so it takes focus again.
        binding.coverView.setClickListener {
            binding.passwordLayout.requestInputFocus()
        }
        binding.tvSubmit.setClickListener {
            when (type) {
                "0" -> {
                    // The first set-up tap only stores the entry and returns, so the second tap is
                    // the confirmation compared against it.
                    if (inputPassword.isEmpty()) {
                        inputPassword = binding.passwordLayout.password
                        return@setClickListener
                    }
                    // On a mismatch inputPassword is kept, so the next tap is compared to the same
                    // first entry rather than starting over.
                    if ((inputPassword != binding.passwordLayout.password)) {
                        binding.warningText.isVisible = true
                    } else {
                        // The password is saved before the timer is turned on and the page is
                        // left; showMelderexView runs afterwards with the activity that hosted
                        // this fragment.
                        viewModel.melderexLimitKv.saveMelderexLimitPassword(inputPassword)
                        inputPassword = ""
                        viewModel.melderexLimitKv.saveMelderexToTimer(true)
                        navigateUpOrFinish()
                        interactor.showMelderexView(requireActivity())
                    }
                }

                "2" -> {
                    // Closing is one step: the entry must equal the stored melderexPassword.
                    if ((viewModel.melderexLimitKv.melderexPassword != binding.passwordLayout.password)) {
                        binding.warningText.isVisible = true
                    } else {
                        // The "2" flow never sets inputPassword; closing only turns the timer off
                        // and leaves the stored password in place.
                        inputPassword = ""
                        viewModel.melderexLimitKv.saveMelderexToTimer(false)
                        ToastUtil2.showToastIfNotEmpty("青少年模式关闭成功")
                        navigateUpOrFinish()
                    }
                }

                "3" -> {
                    // The first tap verifies against the stored password. The next keeps the new
                    // entry, and later taps must equal inputPassword before it is saved and the
                    // timer is turned on.
                    if (!passwordVerified) {
                        if ((viewModel.melderexLimitKv.melderexPassword != binding.passwordLayout.password)) {
                            binding.warningText.isVisible = true
                        } else {
                            // Verification does not set inputPassword, so the next tap falls
                            // through to the branch below and keeps that entry as the new
                            // password.
                            passwordVerified = true
                        }
                        return@setClickListener
                    }
                    if (inputPassword.isEmpty()) {
                        inputPassword = binding.passwordLayout.password
                        return@setClickListener
                    }
                    // As in set-up, a mismatch keeps the first new entry, and only a matching
                    // repeat is saved.
                    if ((inputPassword != binding.passwordLayout.password)) {
                        binding.warningText.isVisible = true
                    } else {
                        viewModel.melderexLimitKv.saveMelderexLimitPassword(inputPassword)
                        // Changing the password also turns the timer on, the same as the set-up
                        // flow.
                        viewModel.melderexLimitKv.saveMelderexToTimer(true)
                        inputPassword = ""
                        ToastUtil2.showToastIfNotEmpty("青少年模式密码修改成功")
                        navigateUpOrFinish()
                    }
                }
            }
        }
    }

    override fun loadFirstData() {
    }

    /**
     * navigateUp returns false when there is no back stack entry to pop, for example when this
     * page is the start destination, so the hosting activity is finished instead.
     */
    private fun navigateUpOrFinish() {
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refocuses the input every time the page returns to the foreground, not only on first
        // display.
        binding.passwordLayout.requestInputFocus()
    }
}
