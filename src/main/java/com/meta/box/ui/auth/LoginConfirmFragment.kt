/*
 * Shows a confirmation screen for a scan-to-login request. loadFirstData copies the request from
 * the navigation arguments into the view model's login state. The confirm button asks the view
 * model to log in, while cancel or back navigates up. Two observer coroutines started in initView
 * react to the view model for as long as the view exists.
 */
package com.meta.box.ui.auth

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.login.LoginConfirmFragmentArgs
import app.login.LoginConfirmNavigateAction
import app.login.LoginConfirmObserverCoroutine
import app.login.LoginConfirmViewModel
import app.login.ResultObserverCoroutine
import app.ui.base.BaseFragment
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import app.viewbinding.FragmentLoginConfirmBinding
import com.meta.box.util.extension.navigateUp3
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginConfirmFragment :
    BaseFragment() {

    override val binding by FragmentViewBindingProperty(this) {
        FragmentLoginConfirmBinding.bind(layoutInflater.inflate(R.layout.fragment_login_confirm, null, false))
    }

    private val navArgs: LoginConfirmFragmentArgs by navArgs()

    val viewModel: LoginConfirmViewModel by viewModel()

    override fun getPageName(): String {

        return "扫码登录确认页"
    }

    override fun initView() {

        binding.contentView.setOnBackClickedListener { navigateUp3() }
        // Set after the lambda above, so where the view keeps a single back listener, this action
        // is the one that runs.
        binding.contentView.setOnBackClickedListener(LoginConfirmNavigateAction(this))

        binding.loginTitleConfirm.setOnClickListener {
            viewModel.doLoginConfirm()
        }

        binding.loginTitleCancel.setOnClickListener {
            navigateUp3()
        }

        // Both observers run in the view lifecycle scope, so they are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { LoginConfirmObserverCoroutine(this@LoginConfirmFragment).invokeSuspend() }

        viewLifecycleOwner.lifecycleScope.launch { ResultObserverCoroutine(this@LoginConfirmFragment).invokeSuspend() }
    }

    override fun loadFirstData() {

        //Get nav args
        viewModel.mutableLoginState.value = navArgs.ssoLoginRequest

    }
}
