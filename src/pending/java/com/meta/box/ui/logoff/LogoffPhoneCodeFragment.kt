package com.meta.box.ui.logoff

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseFragment
import com.meta.box.R
import com.meta.box.data.interactor.ObserverAdapter
import app.viewbinding.LogoffPhoneCodeBinding as FragmentLogoffPhoneCodeBinding
import com.meta.box.util.extension.setClickListener
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import app.viewbinding.property.FragmentViewBindingProperty
import gametag.LiveDataObserver
import app.logoff.FetchCodeFailedHandler
import app.logoff.LiveDataObserverDispatcher
import app.logoff.LogoffApplyResultHandler
import app.logoff.LogoffViewModel
import app.logoff.PhoneCodeBackClickHandler
import app.logoff.PhoneCodeCountdown
import app.logoff.PhoneCodeNavArgs
import app.logoff.SendCodeClickHandler
import app.logoff.VerifyCodeClickHandler
import app.logoff.VerifyCodeResultHandler
import app.util4.CommonUtils

class LogoffPhoneCodeFragment : BaseFragment() {

    override fun getPageName(): String  = "账号注销-验证手机号界面"

    private val koinScope = CommonUtils.getKoinScope(this)

    /**
     * Scoped to this fragment by viewModels(), so this LogoffViewModel is separate from the one in
     * LogoffTimeCountFragment.
     */
    val viewModel by viewModels<LogoffViewModel>{
        KoinViewModelFactory(LogoffViewModel::class, koinScope)
    }

    private val navArgs : PhoneCodeNavArgs by navArgs()

    override val binding : FragmentLogoffPhoneCodeBinding by FragmentViewBindingProperty(this){
        FragmentLogoffPhoneCodeBinding.bind(layoutInflater.inflate(R.layout.fragment_logoff_phone_code,null,false))
    }

    var countDownTimer: PhoneCodeCountdown? = null

    override fun initView() {
        // Read once per view creation. Later changes to the number are not shown until the view is
        // rebuilt.
        binding.phoneText.text = viewModel.currentPhoneNumber()
        binding.tvLogoffPhoneCodeObtain.setClickListener(SendCodeClickHandler(this))
        binding.tvLogoffPhoneCodeConfirm.setClickListener(VerifyCodeClickHandler(this))
        binding.ivLogoffPhoneCodeBack.setClickListener(PhoneCodeBackClickHandler(this))

        // A new countdown is created for each view. onDestroyView cancels it.
        countDownTimer = PhoneCodeCountdown(this)

        // Tied to viewLifecycleOwner, so these observers are removed with the view and are not
        // doubled when the view is recreated.
        viewModel.logoffStatus.observe(viewLifecycleOwner, ObserverAdapter(27, FetchCodeFailedHandler(this)))
        viewModel.verified.observe(viewLifecycleOwner, LiveDataObserverDispatcher(0, VerifyCodeResultHandler(this)))
        viewModel.smsSent.observe(viewLifecycleOwner, LiveDataObserver(4, LogoffApplyResultHandler(this)))
    }

    override fun loadFirstData() {
    }

    override fun onDestroyView() {
        // Cancelled and cleared before super.onDestroyView so a countdown cannot outlive the view
        // it was built for.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }
}
