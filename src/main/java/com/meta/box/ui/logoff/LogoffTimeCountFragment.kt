/*
 * Shows the page reached after a logoff application, wiring its back and cancel-logoff buttons to
 * handler objects built with this fragment. It observes the view model's countdown LiveData and,
 * on first load, asks the view model for the logoff status. The countdown text view is hidden at
 * setup, and any countdown object held in countDownTimer is cancelled and cleared when the view is
 * destroyed.
 */
package com.meta.box.ui.logoff

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseFragment
import com.meta.box.R
import app.viewbinding.LogoffTimeCountBinding as FragmentLogoffTimeCountBinding
import com.meta.box.util.extension.setClickListener
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import app.viewbinding.property.FragmentViewBindingProperty
import kotlinx.coroutines.launch
import app.logoff.getLogoffStatus
import app.logoff.LogoffTimeArgs
import app.logoff.LogoffTimeCountdown
import app.logoff.LogoffViewModel
import app.logoff.TimeCountApplyClickHandler
import app.logoff.TimeCountBackClickHandler
import app.photo.MultiTypeObserver
import org.koin.android.ext.android.getKoinScope

class LogoffTimeCountFragment : BaseFragment() {

    override fun getPageName(): String  = "账号注销-注销成功界面"

    /**
     * Taken once at construction and reused by the view-model factory below.
     */
    private val koinScope = getKoinScope()

    val viewModel by viewModels<LogoffViewModel>{
        KoinViewModelFactory(LogoffViewModel::class, koinScope)
    }

    val args : LogoffTimeArgs by navArgs()

    override val binding : FragmentLogoffTimeCountBinding by FragmentViewBindingProperty(this){
        FragmentLogoffTimeCountBinding.bind(layoutInflater.inflate(R.layout.fragment_logoff_time_count,null,false))
    }

    var countDownTimer: LogoffTimeCountdown? = null

    override fun initView() {
        // Hidden unconditionally at setup, before any countdown value arrives.
        binding.tvLogoffTimeCountTime.visibility = View.GONE //不显示倒计时

        binding.ivLogoffTimeCountBack.setClickListener(TimeCountBackClickHandler(this))
        binding.tvLogoffTimeCountCancel.setClickListener(TimeCountApplyClickHandler(this))

        // Bound to viewLifecycleOwner, so the observer goes away with the view and is added again
        // only when initView runs for a new view.
        viewModel.countdown.observe(viewLifecycleOwner, MultiTypeObserver(this, 1))
    }

    override fun loadFirstData() {
        // Launched in viewModelScope, so the call is tied to the view model's lifetime rather than
        // to the current view and ends when the view model is cleared.
        viewModel.viewModelScope.launch { viewModel.getLogoffStatus() }
    }

    override fun onDestroyView() {
        // Cancelled before super so no countdown keeps running once the view is gone, then cleared
        // so a dead timer is not reused.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, not only on the first display.
        EventTracker.trackEvent(EventCatalog.LOGOFF_SUCCESS_SHOW)
    }
}
