/*
 * Lets the user enter a new password and submit it. `initView` copies `metaNumber` from the
 * navigation arguments and starts with the eye icon in its invisible image and next-step disabled.
 * It then launches a setup coroutine and wires the back, eye and next-step clicks. Finally it
 * observes `passwordSetResultLiveData` through `AccountPasswordSetObserver`. Only the password
 * watcher enables next-step, and it is detached in `onDestroyView`.
 */
package com.meta.box.ui.pswd

import accountpassword.AccountPasswordSetFragmentArgs
import accountpassword.AccountPasswordSetObserver
import accountpassword.AccountPasswordViewModel
import accountpassword.InitViewDelayCoroutine
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseFragment
import app.ui.click.RoutingClickListener
import com.meta.box.R
import app.viewbinding.FragmentAccountPasswordSetBinding
import kotlinx.coroutines.launch
import listeners.SetPasswordEyesClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import subscribe.TaggedObserver
import app.util6.SimpleTextWatcher
import app.viewbinding.property.FragmentViewBindingProperty

class AccountPasswordSetFragment : BaseFragment() {

    /**
     * Copied from `args` in `initView`; null before that call.
     */
    var metaNumber: String? = null

    // View model created through the factory of the fragment's scope
    val viewModel: AccountPasswordViewModel by viewModel()

    /** Set only where the page ends the change-password flow; see AccountPasswordSetObserver. */
    var resultCallback: (() -> Unit)? = null

    override val binding: FragmentAccountPasswordSetBinding by FragmentViewBindingProperty(this) {
        FragmentAccountPasswordSetBinding.bind(layoutInflater.inflate(R.layout.fragment_account_password_set, null, false))
    }

    /**
     * `navArgs` reads the fragment arguments on first access and throws if the fragment has none,
     * so `initView` needs them present.
     */
    val args: AccountPasswordSetFragmentArgs by navArgs()

    override fun getPageName(): String {
        return "设置密码"
    }

    override fun initView() {
        metaNumber = args.metaNumber

        binding.ivEyes.setImageResource(R.drawable.icon_password_invisible)
        // Next-step stays disabled until the password watcher sees an allowed length.
        binding.btnNextStep.isEnabled = false

        // Launched in the view lifecycle scope, so the work stops if the view is destroyed before
        // it finishes.
        viewLifecycleOwner.lifecycleScope.launch { InitViewDelayCoroutine(this@AccountPasswordSetFragment)() }

        // Back simply pops this page off the navigation back stack.
        binding.ibBack.setOnClickListener { findNavController().popBackStack() }

        binding.ivEyes.setOnClickListener(
            SetPasswordEyesClickListener(this, 15)
        )
        binding.btnNextStep.setOnClickListener(
            RoutingClickListener(this, 15)
        )
        binding.etPassword.addTextChangedListener(passwordTextWatcher)

        // Results are delivered only while the view is alive; observation ends with the view
        // lifecycle.
        viewModel.passwordSetResultLiveData.observe(viewLifecycleOwner, Observer(AccountPasswordSetObserver(this)))
    }

    override fun loadFirstData() {

    }

    private val passwordTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Enables next-step for 6 to 20 characters inclusive: 5 disables it, 6 and 20 enable
            // it, 21 disables it, and null text disables it.
            binding.btnNextStep.isEnabled = s?.toString()?.length in 6..20
        }
    }

    override fun onDestroyView() {
        // Detached before the superclass tears down the view, so the watcher stops running against
        // this binding.
        binding.etPassword.removeTextChangedListener(passwordTextWatcher)
        super.onDestroyView()
    }

}
