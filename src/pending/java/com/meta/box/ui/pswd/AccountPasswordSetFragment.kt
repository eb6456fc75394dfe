package com.meta.box.ui.pswd

import accountpassword.AccountPasswordSetFragmentArgs
import accountpassword.AccountPasswordSetObserver
import accountpassword.AccountPasswordViewModel
import accountpassword.InitViewDelayCoroutine
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navArgs
import app.ui.base.BaseFragment
import app.ui.click.RoutingClickListener
import com.meta.box.R
import core.CoreUtils
import app.viewbinding.FragmentAccountPasswordSetBinding
import kotlinx.coroutines.launch
import listeners.SetPasswordEyesClickListener
import scope.ScopeUtils
import subscribe.TaggedObserver
import util.TextWatcherAdapter
import app.viewbinding.property.FragmentViewBindingProperty

/**
 * Screen for setting a new password for the metaNumber passed in the navigation arguments.
 */
class AccountPasswordSetFragment : BaseFragment() {

    private var metaNumber: String? = null

    // View model created through the factory of the fragment's scope
    private val viewModel: AccountPasswordViewModel by run {
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        val scope = ScopeUtils.getScope(this)
        createViewModelLazy(
            AccountPasswordViewModel::class,
            { ownerProducer().viewModelStore },
            factoryProducer = {
                CoreUtils.getViewModelFactory(ownerProducer(), AccountPasswordViewModel::class, null, null, scope)
            }
        )
    }

    override val binding: FragmentAccountPasswordSetBinding by FragmentViewBindingProperty(this) {
        FragmentAccountPasswordSetBinding.bind(layoutInflater.inflate(R.layout.fragment_account_password_set, null, false))
    }

    private val args: AccountPasswordSetFragmentArgs by navArgs()

    override fun getPageName(): String {
        return "设置密码"
    }

    override fun initView() {
        metaNumber = args.metaNumber

        // Starts with the hidden-password icon and a disabled Next button until the length check
        // passes.
        binding.ivEyes.setImageResource(R.drawable.icon_password_invisible)
        binding.btnNextStep.isEnabled = false

        // Launched in the view lifecycle scope, so it is cancelled together with the view.
        viewLifecycleOwner.lifecycleScope.launch(block = InitViewDelayCoroutine(this, null))

        binding.ibBack.setOnClickListener(androidx.navigation.b(this, 17))

        binding.ivEyes.setOnClickListener(
            SetPasswordEyesClickListener(this, 15)
        )
        binding.btnNextStep.setOnClickListener(
            RoutingClickListener(this, 15)
        )
        binding.etPassword.addTextChangedListener(passwordTextWatcher)

        // Tied to viewLifecycleOwner, so results stop arriving after the view is destroyed.
        viewModel.passwordSetResultLiveData.observe(viewLifecycleOwner, TaggedObserver(4, AccountPasswordSetObserver(this)))
    }

    override fun loadFirstData() {

    }

    private val passwordTextWatcher = object : TextWatcherAdapter {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Allows 6 to 20 characters. Null text is not in the range, so the button is disabled.
            binding.btnNextStep.isEnabled = s?.toString()?.length in 6..20
        }
    }

    override fun onDestroyView() {
        // The watcher is a fragment field that outlives each view, so it is detached from this
        // view's EditText here.
        binding.etPassword.removeTextChangedListener(passwordTextWatcher)
        super.onDestroyView()
    }

}
