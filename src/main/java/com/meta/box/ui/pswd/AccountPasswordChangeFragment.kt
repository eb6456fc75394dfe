/*
 * Collects a new password and keeps the next-step button enabled only while the view model accepts
 * the text in the password field. initView sets the starting icon and button state, launches
 * initPasswordChangeView in the view's lifecycle scope, and wires the back, eye-icon and next-step
 * clicks. It attaches the text watcher and observes passwordSetResultLiveData through a
 * PasswordChangeResultObserver bound to this fragment. onDestroyView detaches the watcher before
 * calling super, while the binding is still reachable.
 */
package com.meta.box.ui.pswd

import accountpassword.AccountPasswordChangeFragmentArgs
import accountpassword.AccountPasswordViewModel
import accountpassword.initPasswordChangeView
import androidx.lifecycle.Observer
import accountpassword.PasswordChangeResultObserver
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseFragment
import app.ui.click.RoutingClickListener
import app.util6.SimpleTextWatcher
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import app.viewbinding.PasswordStepBinding as FragmentAccountPasswordChangeBinding
import kotlinx.coroutines.launch
import listeners.ClickHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountPasswordChangeFragment : BaseFragment() {

    override val binding: FragmentAccountPasswordChangeBinding by FragmentViewBindingProperty(this) {
        FragmentAccountPasswordChangeBinding.bind(
            layoutInflater.inflate(R.layout.fragment_account_password_change, null, false)
        )
    }
    val args: AccountPasswordChangeFragmentArgs by navArgs()

    val viewModel: AccountPasswordViewModel by viewModel()
    private val textWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Reads the field's current text rather than the callback's arguments, so the button
            // state is recomputed from the whole password after every edit.
            binding.btnNextStep.isEnabled = viewModel.isValidPassword(binding.etNewPassword.text.toString())
        }
    }

    override fun getPageName(): String = "修改密码"

    override fun initView() {
        binding.ivNewEyes.setImageResource(R.drawable.icon_password_invisible)
        // Starts disabled because the watcher fires only on edits, so the button stays off until
        // an edit produces a password the view model accepts.
        binding.btnNextStep.isEnabled = false
        // Scoped to viewLifecycleOwner, so this coroutine is cancelled when the view is destroyed,
        // even if the fragment itself survives.
        viewLifecycleOwner.lifecycleScope.launch { initPasswordChangeView() }
        binding.ibBack.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.ivNewEyes.setOnClickListener(ClickHandler(this, 14))
        binding.btnNextStep.setOnClickListener(RoutingClickListener(this, 14))
        binding.etNewPassword.addTextChangedListener(textWatcher)
        // Bound to the view lifecycle, so results reach the observer only while this view exists,
        // and a recreated view registers a fresh observer.
        viewModel.passwordSetResultLiveData.observe(viewLifecycleOwner, Observer(PasswordChangeResultObserver(this)))
    }

    override fun loadFirstData() {}

    override fun onDestroyView() {
        // Runs before super so the binding is still valid when the watcher is detached.
        binding.etNewPassword.removeTextChangedListener(textWatcher)
        super.onDestroyView()
    }
}
