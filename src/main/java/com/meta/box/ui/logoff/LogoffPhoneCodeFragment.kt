/*
 * Runs the SMS-code step of account deletion: it shows the current phone number, wires the obtain,
 * confirm and back buttons to handler objects, and observes three LogoffViewModel LiveData streams
 * through handler observers. Each handler is built with this fragment, and the view model, args,
 * timer and three dialog methods are public members they can reach. The countdown object is
 * created in initView and cancelled and cleared in onDestroyView, so it lives only as long as the
 * current view.
 */
package com.meta.box.ui.logoff

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.logoff.LogoffSourceHandler
import app.logoff.ResendCodeHandler
import com.meta.box.ui.dialog.SimpleDialogFragment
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
import app.logoff.LogoffTimeArgs
import app.logoff.SendCodeClickHandler
import app.logoff.VerifyCodeClickHandler
import app.logoff.VerifyCodeResultHandler
import org.koin.android.ext.android.getKoinScope

class LogoffPhoneCodeFragment : BaseFragment() {

    override fun getPageName(): String  = "账号注销-验证手机号界面"

    /**
     * Taken once at construction and reused by the view-model factory below.
     */
    private val koinScope = getKoinScope()

    /**
     * Scoped to this fragment, so this page gets its own LogoffViewModel instance, separate from
     * the one LogoffTimeCountFragment creates.
     */
    val viewModel by viewModels<LogoffViewModel>{
        KoinViewModelFactory(LogoffViewModel::class, koinScope)
    }

    val args : LogoffTimeArgs by navArgs()

    override val binding : FragmentLogoffPhoneCodeBinding by FragmentViewBindingProperty(this){
        FragmentLogoffPhoneCodeBinding.bind(layoutInflater.inflate(R.layout.fragment_logoff_phone_code,null,false))
    }

    /**
     * Nullable because it exists only between initView and onDestroyView.
     */
    var countDownTimer: PhoneCodeCountdown? = null

    override fun initView() {
        binding.phoneText.text = viewModel.currentPhoneNumber()
        binding.tvLogoffPhoneCodeObtain.setClickListener(SendCodeClickHandler(this))
        binding.tvLogoffPhoneCodeConfirm.setClickListener(VerifyCodeClickHandler(this))
        binding.ivLogoffPhoneCodeBack.setClickListener(PhoneCodeBackClickHandler(this))

        // Created after the click handlers are set, and recreated with each new view.
        countDownTimer = PhoneCodeCountdown(this)

        // Bound to viewLifecycleOwner so the observers are dropped when the view is destroyed and
        // are not stacked twice when initView runs again for a recreated view.
        viewModel.logoffStatus.observe(viewLifecycleOwner, Observer(FetchCodeFailedHandler(this)))
        viewModel.verified.observe(viewLifecycleOwner, Observer(VerifyCodeResultHandler(this)))
        viewModel.smsSent.observe(viewLifecycleOwner, Observer(LogoffApplyResultHandler(this)))
    }

    override fun loadFirstData() {
    }

    /** Asks once more before the logoff is applied; confirming applies it. */
    fun showTwiceConfirmDialog() {
        SimpleDialogFragment.Builder(this).apply {
            setTitle(getString(R.string.account_logoff_really))
            // showContent false hides the body, so the dialog is just a title and two buttons.
            setContent(showContent = false)
            setLeftButton(getString(R.string.dialog_cancel))
            setRightButton(getString(R.string.dialog_confirm))
            // The confirm button runs ResendCodeHandler; cancel only closes the dialog.
            rightCallback = ResendCodeHandler(this@LogoffPhoneCodeFragment)
        }.show()
    }

    fun showVerifyFailDialog() {
        SimpleDialogFragment.Builder(this).apply {
            setTitle(getString(R.string.account_logoff_verify_code_failed))
            setContent(showContent = false)
            // The left button is hidden, leaving a single confirm button that just closes the
            // dialog.
            setLeftButton(showLeftBtn = false)
            setRightButton(getString(R.string.dialog_confirm))
        }.show()
    }

    /** However it is closed, the dialog leads on to the logoff countdown page. */
    fun showApplySuccessDialog() {
        SimpleDialogFragment.Builder(this).apply {
            setTitle(getString(R.string.account_logoff))
            setContent(getString(R.string.logoff_des))
            // Only the confirm button is shown; the result callback below runs whichever way the
            // dialog closes.
            setLeftButton(showLeftBtn = false)
            setRightButton(getString(R.string.dialog_confirm))
            setResultCallback(LogoffSourceHandler(this@LogoffPhoneCodeFragment))
        }.show()
    }

    override fun onDestroyView() {
        // The timer is cancelled before super tears the view down, so it stops ticking against
        // views that are going away; clearing it lets the next view create a fresh one.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }
}
