/*
 * Shows a parental-mode password page whose texts and visible buttons depend on a PswdStatus taken
 * from the navigation arguments. initView reads that status, lays out the views for it, hands
 * click and input events to handler objects that are given this fragment, and observes three
 * view-model LiveData streams. Those handlers receive the whole fragment, so the public fields
 * currentPageType, inputPassword and inputChanged are all reachable by them. currentPageType is
 * lateinit, so it must be assigned in initView before updateViewsForPageType runs.
 */
package com.meta.box.ui.parental

import android.view.View
import app.ui.base.BaseFragment
import com.meta.box.R
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.util.extension.setClickListener
import app.viewbinding.PasswordDialogBinding as FragmentParentalModelPasswordBinding
import app.kv.MetaKVStore as MetaKV
import logging.Logger2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.parental.ParentalModelPasswordViewModel
import app.parental.ParentalNavClickListener
import app.parental.ParentalPasswordClickHandler
import app.parental.ParentalPasswordClickListener
import app.parental.ParentalPasswordNavigateUp
import app.parental.ParentalPasswordResultHandler
import app.parental.PasswordLengthWatcher
import app.parental.PasswordResultHandler2
import app.viewbinding.property.FragmentViewBindingProperty

class ParentalModelPasswordFragment : BaseFragment() {

    /**
     * The delegate inflates the layout with no parent and binds it, so the binding does not depend
     * on a container passed in by the system.
     */
    override val binding: FragmentParentalModelPasswordBinding by FragmentViewBindingProperty(this) {
        FragmentParentalModelPasswordBinding.bind(
            layoutInflater.inflate(R.layout.fragment_parental_model_password, null, false)
        )
    }


    /**
     * Reading this before initView assigns it throws UninitializedPropertyAccessException, which
     * is why initView sets it first.
     */
    lateinit var currentPageType: PswdStatus

    val parentalManager: MetaKV by inject()

    /**
     * The flag is read on every call, so the reported page name follows the current open or closed
     * state of parental mode and picks one of two fixed names.
     */
    override fun getPageName(): String = if (!parentalManager.parentalModelKV.isParentalModelOpen())"家长中心-关闭-密码页" else  "家长中心-开启-密码页"

    /**
     * Starts empty and is not written anywhere in this file.
     */
    var inputPassword:String = ""

    val viewModel: ParentalModelPasswordViewModel by viewModel()

    override fun initView() {
        // requireArguments throws if the fragment was opened without an argument bundle.
        currentPageType = ParentalModelPasswordFragmentArgs.fromBundle(requireArguments()).pswdStatus
        Logger2.logTree.d("Parental-Model-Pswd init $currentPageType")

        // This must come after the assignment above, because every branch in it switches on
        // currentPageType.
        updateViewsForPageType()

        binding.titleBar.back.setClickListener(ParentalPasswordNavigateUp(this))
        binding.titleBar.kefu.setClickListener {
            // The literal "pswd" is passed as the source of the complaint.
            ParentalModelFragment.openComplaint(requireActivity(), "pswd")
        }
        binding.passwordLayout.inputChangedCallback = PasswordLengthWatcher(this)
        binding.btnNextStep.setClickListener(ParentalPasswordClickHandler(this))
        binding.btnClose.setClickListener(ParentalPasswordClickListener(this))
        binding.tvForgetpswd.setClickListener(ParentalNavClickListener(this))

        // Runs after the listeners are attached, so every call to initView starts with the flag
        // cleared, whatever an earlier view left in it.
        inputChanged = false

        // The result and check streams go to the same handler type, and a new handler is built for
        // each emission.
        viewModel.passwordResultLiveData.observe(viewLifecycleOwner) { PasswordResultHandler2(this).invoke(it) }
        viewModel.passwordCheckLiveData.observe(viewLifecycleOwner) { PasswordResultHandler2(this).invoke(it) }
        viewModel.parentalResultLiveData.observe(viewLifecycleOwner) { ParentalPasswordResultHandler(this).invoke(it) }

    }

    val interactor: H5PageConfigInteractor by inject()
    var inputChanged: Boolean = false

    /**
     * In every listed branch the next-step button starts disabled, and the input is cleared and
     * focused. The two OPEN statuses show next-step and hide close and forgot-password. CLOSE_PSWD
     * and CHANGE_GAME_LIMIT hide next-step and show a disabled close button plus forgot-password.
     * CHANGE_GAME_LIMIT relabels the close button rather than the next-step button. Any other
     * status changes only the title.
     */
    fun updateViewsForPageType() {
        binding.titleBar.title.text = getString(R.string.parental_set_parental_model)

        when (currentPageType) {
            PswdStatus.OPEN_NEW_PSWD -> {
                binding.tvSetPassword.text = getString(R.string.parental_set_password)
                binding.tvSetSpecialPassword.text = getString(R.string.parental_set_zhuanyong_password)
                binding.btnNextStep.text = getString(R.string.parental_next_step)
                binding.btnNextStep.isEnabled = false

                binding.btnNextStep.visibility = View.VISIBLE
                binding.passwordLayout.clearInput()
                binding.passwordLayout.requestInputFocus()
                binding.btnClose.visibility = View.GONE
                binding.tvForgetpswd.visibility = View.GONE
            }
            PswdStatus.OPEN_VERIFY_PSWD -> {
                binding.tvSetPassword.text = getString(R.string.parental_verify_password)
                binding.tvSetSpecialPassword.text = getString(R.string.parental_set_zhuanyong_password)
                binding.btnNextStep.text = getString(R.string.parental_next_step)
                binding.btnNextStep.isEnabled = false

                binding.btnNextStep.visibility = View.VISIBLE
                binding.passwordLayout.clearInput()
                binding.passwordLayout.requestInputFocus()
                binding.btnClose.visibility = View.GONE
                binding.tvForgetpswd.visibility = View.GONE
            }
            PswdStatus.CLOSE_PSWD -> {
                binding.tvSetPassword.text = getString(R.string.parental_close_parental_model)
                binding.tvSetSpecialPassword.text = getString(R.string.parental_close_parental_model_pswd)
                binding.btnNextStep.text = getString(R.string.parental_close_parental_model)
                binding.btnNextStep.isEnabled = false

                binding.btnNextStep.visibility = View.GONE
                binding.passwordLayout.clearInput()
                binding.passwordLayout.requestInputFocus()
                binding.btnClose.visibility = View.VISIBLE
                binding.btnClose.isEnabled = false
                binding.tvForgetpswd.visibility = View.VISIBLE
            }
            PswdStatus.CHANGE_GAME_LIMIT -> {
                binding.tvSetPassword.text = getString(R.string.parental_update_time_and_recharge)
                binding.tvSetSpecialPassword.text = getString(R.string.parental_input_psd_and_change_limit)
                binding.btnNextStep.isEnabled = false

                binding.btnNextStep.visibility = View.GONE
                binding.passwordLayout.clearInput()
                binding.passwordLayout.requestInputFocus()
                binding.btnClose.visibility = View.VISIBLE
                binding.btnClose.isEnabled = false
                binding.btnClose.text = getString(R.string.parental_update_time_and_recharge)
                binding.tvForgetpswd.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * Nothing is loaded up front; the page is driven by the observers set up in initView.
     */
    override fun loadFirstData() {

    }
}
