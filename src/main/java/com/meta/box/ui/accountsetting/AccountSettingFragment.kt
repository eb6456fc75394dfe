/*
 * Runs the account and binding settings screen: rows for the account number, password, phone,
 * WeChat, QQ and real-name status, plus account switch, logout and account deletion. initView
 * gives each row a click handler built from this fragment, registers the back-press handler, logs
 * a show event and subscribes to LiveData from the account, logoff and login view models.
 * loadFirstData then binds any cached user info and starts the logoff-status and last-login
 * queries. The deletion row's countdown lives in logoffCountdown and countDownTimer, which
 * refreshLogoffItem rebuilds and onDestroyView cancels.
 */
package com.meta.box.ui.accountsetting

import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.result.LoginState
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.account.AccountActionClick
import app.account.AccountPasswordClick
import app.account.AccountPhoneClick
import app.account.AccountQqClick
import app.account.AccountSettingArgs
import app.account.AccountSettingOpenClickListener
import app.account.AccountSettingViewModel
import app.account.AccountSwitchNavClickListener
import app.account.BackPressedHandler
import app.account.FragmentObserver
import app.account.goBackSuspend
import app.account.LastLoginPopupBinder
import app.account.LoginEvents
import app.account.LoginResultHandler
import app.account.LoginStateObserver
import app.account.LogoffClickListener
import app.account.LogoffCountDownTimer
import app.account.LogoutClickHandler
import app.account.SwitchObserver
import app.account.UserInfoHandler
import app.account.WechatBindClick
import app.analytics.EventCatalog
import app.analytics.EventTracker
import kotlinx.coroutines.GlobalScope
import app.kv.MetaKVStore
import app.login2.LoginViewModel
import app.logoff.LogoffViewModel
import app.ui.base.BaseFragment
import app.util6.StatusBarUtils
import app.util6.TimeFormatter
import app.util6.maskMiddle
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.CallbackObserver
import com.meta.box.data.interactor.LogoffInteractor
import com.meta.box.data.interactor.SwitchObserver2
import com.meta.box.data.model.MetaUserInfo
import app.viewbinding.LastLoginSettingsBinding
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountSettingFragment : BaseFragment() {

    override val binding: LastLoginSettingsBinding by FragmentViewBindingProperty(this) {
        LastLoginSettingsBinding.inflate(layoutInflater)
    }
    /**
     * Remaining deletion countdown, taken from the logoff interactor in initView; -1 and any value
     * up to 0 mean no countdown, so refreshLogoffItem shows no time and starts no timer.
     */
    var logoffCountdown = -1L
    /**
     * At most one timer is kept here: refreshLogoffItem cancels the previous one before making a
     * new one, and onDestroyView cancels and drops it.
     */
    var countDownTimer: LogoffCountDownTimer? = null

    val userInteractor: AccountInteractor by inject()
    val accountViewModel: AccountSettingViewModel by viewModel()
    val interactor by inject<LogoffInteractor>()

    // 获取 androidxNavArgs
    val args by navArgs<AccountSettingArgs>()

    val settingsInteractor by inject<LogoffInteractor>()
    val viewModel by viewModel<LogoffViewModel>()

    val profileInteractor by inject<MetaKVStore>()

    val loginViewModel by viewModel<LoginViewModel>()

    // Finishes the hosting activity when navigating back fails
    fun navigateBack() {
        // Any exception from the navigation calls inside this block, such as a missing
        // NavController, is caught and handled by onFailure.
        runCatching {
            // A blank or null game package name means a plain pop; otherwise goBackSuspend is
            // launched in GlobalScope, so it is not cancelled with this fragment, and navigateUp
            // runs right away without waiting for it.
            if (args.gamePackageName.isNullOrBlank()) {
                findNavController().popBackStack()
            } else {
                GlobalScope.launch { goBackSuspend() }
                findNavController().navigateUp()
            }
        }.onFailure {
            requireActivity().finish()
        }
    }

    override fun getPageName() = "账号与绑定设置页面"

    override fun initView() {
        StatusBarUtils.setLightStatusBar(requireActivity())
        // The callback is bound to viewLifecycleOwner, so it is removed when the view is destroyed
        // and re-added each time initView runs.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = BackPressedHandler(this)
        )

        binding.tvSetPswd.setClickListener(AccountPasswordClick(this))
        binding.vPhone.setClickListener(AccountPhoneClick(this))
        binding.vQq.setClickListener(AccountQqClick(this))
        binding.vWx.setClickListener(WechatBindClick(this))
        binding.vToolbar.setOnBackClickedListener(AccountActionClick(this))
        binding.vLogoff.setClickListener(LogoffClickListener(this))
        // The countdown is read before refreshLogoffItem so the first display of the deletion row
        // already shows the remaining time.
        logoffCountdown = interactor.countdownSeconds
        binding.vLogoff.getDescView().setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FA5151))
        refreshLogoffItem()
        binding.vRealName.setClickListener(AccountSettingOpenClickListener(this))
        binding.vAccountSwitch.setClickListener(AccountSwitchNavClickListener(this))
        binding.vLogout.setClickListener(LogoutClickHandler(this))
        LoginEvents
        // The navigation source value is turned into a string and sent as the "source" parameter
        // of the show event.
        val source = args.source.value.toString()
        EventTracker.trackEvent(EventCatalog.EVENT_ACCOUNT_SETTING_SHOW, "source" to source)
        // Null LoginState values are skipped; only non-null states reach LoginResultHandler.
        accountViewModel.loginResultData.observe(
            viewLifecycleOwner,
            Observer<LoginState?> { it?.let(LoginResultHandler(this)) }
        )
        accountViewModel.userInfoLiveData.observe(
            viewLifecycleOwner,
            Observer(UserInfoHandler(this))
        )
        viewModel.countdown.observe(
            viewLifecycleOwner,
            FragmentObserver(this, 0)
        )
        accountViewModel.loginCallback.observe(
            viewLifecycleOwner,
            LoginStateObserver(this)
        )
        loginViewModel.loginInfo.observe(
            viewLifecycleOwner,
            CallbackObserver(1, LastLoginPopupBinder(this))
        )
    }

    override fun loadFirstData() {
        // Binds only when the interactor already holds user info; when it is null nothing is bound
        // here.
        userInteractor.userInfoData.value?.let { bindUserInfo(it) }
        viewModel.queryStatus()
        loginViewModel.fetchLastLoginInfo()
    }

    fun bindUserInfo(userInfo: MetaUserInfo) {
        // The toggle decides whether the number, password and switch rows are shown; logout is
        // also shown for a logged-in user. Example: toggle false and logged in gives logout
        // visible and the other three hidden.
        val showOtherPlatform = PandoraToggle.accountGuestShow
        binding.tvMetaNumber.setVisibilityAnimatedPartial(visible = showOtherPlatform)
        binding.tvSetPswd.setVisibilityAnimatedPartial(visible = showOtherPlatform)
        binding.vAccountSwitch.setVisibilityAnimatedPartial(visible = showOtherPlatform)
        binding.vLogout.setVisibilityAnimatedPartial(
            visible = showOtherPlatform || userInteractor.isLoggedIn()
        )

        binding.tvMetaNumber.apply {
            setTitle("233账号")
            setDesc(userInfo.metaNumber.toString())
            setArrowVisibility(false)
        }
        binding.tvSetPswd.apply {
            // Reads the interactor's live value, not the userInfo parameter. Only an explicit
            // false selects the set-password text with a red hint; a null value gives null ==
            // false, which is false, so it falls to the change-password branch.
            if (userInteractor.userInfoData.value?.bindAccount == false) {
                setTitle("设置密码")
                setDesc("请设置密码以防账号丢失")
                binding.tvDesc.setTextColor(resources.getColor(R.color.color_FA5151))
            } else {
                setTitle("修改密码")
                setDesc("")
            }
        }
        binding.vAccountSwitch.setTitle("切换账号")
        binding.vAccountSwitch.setArrowVisibility(false)
        binding.vLogout.setTitle("退出登录")
        binding.vLogout.setArrowVisibility(false)
        binding.vPhone.also {
            it.setTitle("手机绑定")
            // The phone number is passed through maskMiddle only when a phone is bound; otherwise
            // the row shows the unbound text.
            it.setDesc(if (userInfo.bindPhone) maskMiddle(userInfo.phoneNumber) else "未绑定")
        }
        binding.vWx.also {
            it.setTitle("微信")
            it.setDesc(if (userInfo.bindWeChat) "已绑定" else "未绑定")
        }
        binding.vQq.also {
            it.setTitle("QQ")
            it.setDesc(if (userInfo.bindQQ) "已绑定" else "未绑定")
        }
        binding.vRealName.also {
            it.setTitle("实名认证")
            it.setDesc(if (userInfo.bindIdCard) "已绑定" else "未绑定")
        }

    }

    fun checkBindings() {
        val userInfo = userInteractor.userInfoData.value
        if (userInfo?.bindQQ == true)  {}
        if (userInfo?.bindWeChat == true)  {}
        if (userInfo?.bindPhone == true)  {}
        if (userInfo?.bindAccount == true) {}
    }

    /**
     * Builds a two-button dialog whose right button is the confirm action and whose left button is
     * the cancel action; each callback runs the matching lambda.
     */
    fun showConfirmDialog(
        title: String,
        content: String,
        cancelBtnText: String,
        confirmBtnText: String,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    ) {
        SimpleDialogFragment.Builder(this).apply {
            setTitle(title)
            setContent(content = content)
            setLeftButton(cancelBtnText)
            setRightButton(confirmBtnText)
            rightCallback = {
                onConfirm()
            }
            setLeftCallback {
                onCancel()
            }
        }.show()
    }

    /**
     * Resets the title, subtitle and description first, so a run with no countdown leaves the
     * description empty rather than keeping an old time.
     */
    fun refreshLogoffItem() {
        binding.vLogoff.setTitle(getString(com.meta.box.R.string.account_logoff))
        binding.vLogoff.setTitleDesc(getString(com.meta.box.R.string.logoff_des))
        binding.vLogoff.setDesc("")
        // Cancelling before a possible restart keeps repeated calls from leaving several timers
        // running.
        countDownTimer?.cancel()
        countDownTimer = null
        // Only a positive countdown is formatted as days, hours and minutes and gets a new timer
        // that is given this fragment; 0 or -1 leaves the row without a time.
        if (logoffCountdown > 0L) {
            binding.vLogoff.setDesc(TimeFormatter.formatDaysHoursMinutes(logoffCountdown))
            countDownTimer = LogoffCountDownTimer(logoffCountdown, this)
            countDownTimer?.start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before initView, so the view model holds the navigation source before
        // any click handler or observer of this fragment runs.
        accountViewModel.loginSource = args.source
    }

    override fun onDestroyView() {
        // The timer is stopped before super.onDestroyView so it no longer ticks once the view is
        // gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }
}
