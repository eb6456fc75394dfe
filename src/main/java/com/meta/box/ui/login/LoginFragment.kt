/*
 * Drives the login screen by switching between last-login, one-key, phone-code and account panels
 * and dispatching the chosen login to LoginViewModel or to an oauth handler. setLoginType is the
 * hub: it stores the type in the view model, shows or hides panels, and attaches only the text
 * watchers of the active panel, which then keep the login button's enabled state current. doLogin
 * picks the active type, reports an event, and stops at the agreement dialog when cbPrivacy is
 * unchecked, recording protocolTarget so initViews can resume the same login afterwards. Entered
 * text and protocolTarget survive recreation through the saved-state bundle. After a login,
 * checkAccountBinding chooses where to navigate next.
 */
package com.meta.box.ui.login

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.meta.android.bobtail.ui.activity.DispatchingClickListener
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.GameDownloadFloatingBallInteractor
import com.meta.box.data.interactor.GameLaunchInteractor
import com.meta.box.data.interactor.SwitchObserver
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.LoginInfoV2
import com.meta.box.data.model.LoginType
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.OneKeyLoginInfo
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.extension.setVisibilityAll
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.setVisibleOrInvisible
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setThrottledClick
import adfree.coupon.AdFreeCouponManager
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.launch2.TSLaunch
import app.login2.AccountLoginClickListener
import app.login2.ClearAccountFieldAction
import app.login2.ClearPasswordFieldAction
import app.login2.ForgotPasswordClickListener
import app.login2.LoginActionClickListener
import app.login2.LoginAgreementDialog2
import app.login2.LoginEventClickListener
import app.login2.LoginFragmentArgs
import app.login2.loginFragmentBackCoroutine
import app.login2.LoginFragmentRefreshAction
import app.login2.LoginInfoObserver
import app.login2.ChildCreatedAdapter
import app.login2.LoginTypeCheckListener
import app.login2.LoginViewModel
import app.login2.initOneKeyLogin
import app.login2.oneKeyNumberLogin
import app.login2.OneKeyInfoObserver
import app.login2.OneKeyLoginClickListener
import app.login2.OneKeySwitchClickListener
import app.login2.PasswordLoginClickListener
import app.login2.RegisterClickListener
import app.login2.SmsCountDownTimer
import app.login2.SmsLoginClickListener
import app.navigation.LoginNav
import app.navigation.PkgDetailNavigator
import app.util6.AppContext
import app.util6.SimpleTextWatcher
import app.util6.ToastUtil2
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.util.extension.hideKeyboard
import com.meta.box.util.extension.showKeyboard
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import app.viewbinding.FragmentLoginBinding
import app.viewbinding.PrivacyDialogBinding
import java.util.regex.Pattern

/**
 * Registers itself in loginListenerManager.pendingEvents for the lifetime of its view, as a
 * GameInfoCallback.
 */
class LoginFragment :
    LoginAgreementDialog2(),
    GameDownloadFloatingBallInteractor.GameInfoCallback {
    /**
     * The three prev fields are rewritten by the text watchers on every edit, written to and read
     * from the saved-state bundle, and put back into the inputs by initView when the view is
     * rebuilt.
     */
    var prevPhoneNumber: String? = null
    var prevAccountNumber: String? = null
    var prevAccountPassword: String? = null
    var loginPending: Boolean = false
    override fun getPageName(): String = "登录页面"

    // 1: generic login, 2: QQ, 3: WeChat; resumed once the agreement is accepted
    var protocolTarget: Int = 1

    /**
     * Supplies source, gamePackageName, gameId, isTs, popUpId and lastLoginInfo to the login,
     * reporting and navigation code below.
     */
    val navArgs: LoginFragmentArgs by navArgs<LoginFragmentArgs>()

    val viewModel: LoginViewModel by viewModel<LoginViewModel>()

    /**
     * The layout is inflated with a null parent and bound by FragmentViewBindingProperty, which
     * takes this fragment as its owner.
     */
    override val binding: FragmentLoginBinding by FragmentViewBindingProperty(this) {
        FragmentLoginBinding.bind(layoutInflater.inflate(R.layout.fragment_login, null, false))
    }

    val loginInteractor: GameLaunchInteractor by inject()

    val oneKeyInteractor: UniGameStatusInteractor by inject()

    val accountInteractor2: AccountInteractor by inject()

    val loginListenerManager: GameDownloadFloatingBallInteractor by inject()

    val tsLaunch: TSLaunch by lazy {
        TSLaunch()
    }

    /**
     * Lazy, so the timer object exists only once something starts or cancels it; showOauthPanel
     * starts and cancels it, and onDestroyView cancels it.
     */
    val countDownTimer: CountDownTimer by lazy {
        SmsCountDownTimer(this)
    }

    /**
     * Taken straight from the Koin GlobalContext in init rather than through inject; backGame uses
     * it only for the "adLogin" package value.
     */
    val router: AdFreeCouponManager

    /**
     * Each watcher is built once in init and the same instance is passed to both add and remove,
     * so setLoginType and onDestroyView can detach exactly what was attached.
     */
    val phoneTextWatcher: SimpleTextWatcher

    val verifyCodeWatcher: SimpleTextWatcher

    val accountNumberWatcher: SimpleTextWatcher

    val accountPasswordWatcher: SimpleTextWatcher

    init {
        this.router =
            GlobalContext
                .get()
                .get<AdFreeCouponManager>()
        this.phoneTextWatcher =
            object : SimpleTextWatcher() {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Updates the delete icon and button first, then stores the text so initView
                    // can put it back after the view is rebuilt.
                    onPhoneNumberChanged(s?.toString())
                    this@LoginFragment.prevPhoneNumber = s.toString()
                }
            }
        this.verifyCodeWatcher =
            object : SimpleTextWatcher() {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // The required length is parsed from a string resource. If that resource holds
                    // N, typing the Nth character logs in at once with no button press, and the
                    // code is read again from codeInput.
                    val code = s?.toString()
                    // Log in as soon as the full verification code has been typed
                    if (code != null &&
                        code.length == getString(R.string.phone_login_phone_code_length).toInt()
                    ) {
                        // When offline only a toast is shown; the full code stays in the field, so
                        // the watcher fires again only after a further edit.
                        if (!AppContext.isNetworkAvailable()) {
                            ToastUtil2.showToastRes(R.string.net_unavailable)
                        } else {
                            val verifyCode = binding.codeInput.text?.toString() ?: ""
                            viewModel.loginByPhoneCode(binding.inputPhone.getPhoneText(), verifyCode)
                        }
                    }
                }
            }
        this.accountNumberWatcher =
            object : SimpleTextWatcher() {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    onAccountNumberChanged(s?.toString())
                    this@LoginFragment.prevAccountNumber = s.toString()
                }
            }
        this.accountPasswordWatcher =
            object : SimpleTextWatcher() {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // The eye toggle is visible only while the password is non-empty; for example,
                    // clearing the last character hides it.
                    binding.inputAccountPasswordEyes.setVisibilityAnimatedPartial(
                        (s?.toString()?.length ?: 0) > 0,
                    )
                    // The button state depends on both fields, so the account text is read from
                    // the view here, and accountNumberWatcher reads the password the same way.
                    updateLoginButton(
                        binding.inputAccountNumber.text.toString(),
                        s?.toString(),
                    )
                    this@LoginFragment.prevAccountPassword = s.toString()
                }
            }
    }

    override fun onGameInfo(info: MetaAppInfoEntity): Boolean? = true

    /**
     * Enabled from the start and added with viewLifecycleOwner in initView, so it is removed when
     * the view is destroyed and every back press on this screen goes to handleBackPressed.
     */
    val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPressed(this@LoginFragment)
            }
        }

    fun updateLoginButton(
        account: String?,
        password: String?,
    ) {
        // Enabled only in Account mode with an account of 1 to 20 characters and a password of 6
        // to 20. For example, "abc" with "12345" stays disabled, and "abc" with "123456" enables
        // it. A null field counts as length 0.
        binding.llLoginBtn.isEnabled =
            viewModel.loginType == LoginType.Account &&
            (account?.length ?: 0) in 1..20 &&
            (password?.length ?: 0) in 6..20
    }

    /**
     * Wires every control to a listener object that receives this fragment, restores saved text,
     * and observes the view model on viewLifecycleOwner. None of the text watchers is attached
     * here, so the restored text does not fire them; setLoginType attaches them.
     */
    override fun initView() {
        binding
            .lv
            .showLoading(false)
        // The account field starts hidden; setLoginType(Account) reveals it.
        binding
            .inputAccountNumber
            .gone(true)
        binding
            .ivClose
            .setClickListener(listener = LoginActionClickListener(this))
        // Register is offered only when the accountGuestShow toggle is on and the current user is
        // a guest; showOauthPanel applies the same test and also requires the oauth panel to be
        // showing.
        binding
            .tvRegister
            .setVisibilityAnimatedPartial(
                PandoraToggle.accountGuestShow &&
                    accountInteractor2.isGuestUser(),
            )
        binding
            .tvPhoneLogin
            .setThrottledClick(
                233,
                listener = OneKeySwitchClickListener(this),
            )
        binding
            .tvAccountLogin
            .setThrottledClick(
                233,
                listener = AccountLoginClickListener(this),
            )
        binding
            .tvOklLogin
            .setThrottledClick(
                233,
                listener = OneKeyLoginClickListener(this),
            )
        binding
            .sivQq
            .setClickListener(
                listener = SmsLoginClickListener(this),
            )
        binding
            .sivWechat
            .setClickListener(listener = PasswordLoginClickListener(this))
        binding
            .phoneLoginIvDelete
            .setClickListener(
                listener = ClearAccountFieldAction(this),
            )
        binding
            .metaNumberLoginIvDelete
            .setClickListener(
                listener = ClearPasswordFieldAction(this),
            )
        binding
            .llLoginBtn
            .setThrottledClick(
                233,
                listener = LoginFragmentRefreshAction(this),
            )
        binding
            .tvRegister
            .setClickListener(listener = RegisterClickListener(this))
        binding
            .tvForgetPassword
            .setClickListener(
                listener = ForgotPasswordClickListener(this),
            )
        binding
            .phoneCodeTvResend
            .setClickListener(
                listener = LoginEventClickListener(this),
            )
        // One listener object reacts to the login-type check changes bound through
        // bindCheckListener.
        bindCheckListener(LoginTypeCheckListener(this))
        binding
            .inputAccountPasswordEyes
            .setOnClickListener(DispatchingClickListener(this, 15))
        // Restores the text saved by onSaveInstanceState and read back in onCreate; on first
        // creation these are null.
        binding
            .inputPhone
            .setText(this.prevPhoneNumber)
        binding
            .inputAccountNumber
            .setText(this.prevAccountNumber)
        binding
            .inputAccountPassword
            .setText(this.prevAccountPassword)
        // Registered against the view lifecycle so the callback does not outlive the view that
        // handleBackPressed reads.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, this.backPressedCallback)
        binding
            .lavProviderLoading
            .setImageResource(R.drawable.one_key_login)
        // The three observers are tied to viewLifecycleOwner, so they stop when the view is
        // destroyed and are added again when initView runs for a new view.
        viewModel.loginCallback.observe(viewLifecycleOwner, ChildCreatedAdapter(this))
        viewModel.loginInfo.observe(
            viewLifecycleOwner,
            Observer(LoginInfoObserver(this)),
        )
        viewModel.oneKeyLogin.observe(
            viewLifecycleOwner,
            Observer(OneKeyInfoObserver(this)),
        )
        // Added before super.initView; onDestroyView removes it before super.onDestroyView.
        this.loginListenerManager.pendingEvents.add(this)
        super.initView()
    }

    /**
     * Seeds the last login from the navigation argument and then starts the one-key setup in the
     * view model.
     */
    override fun loadFirstData() {
        viewModel.initLastLoginInfo(navArgs.lastLoginInfo)
        viewModel.initOneKeyLogin()
    }

    /**
     * The included privacy layout holds cbPrivacy. doLogin, loginWithQq and loginWithWechat each
     * read it before starting a login.
     */
    override fun privacyBinding(): PrivacyDialogBinding = binding.includePrivacy

    /**
     * Offers the one-key info only while One-key mode is active; in any other mode it returns null
     * even if the view model holds a value.
     */
    override fun oneKeyLoginInfo(): OneKeyLoginInfo? =
        if (viewModel.loginType ==
            LoginType.OneKey
        ) {
            viewModel.oneKeyLogin.value
        } else {
            null
        }

    override fun requestKey(): String = "Account-LoginFragment"

    // Continues the login that was waiting for the agreement to be accepted
    override fun initViews() {
        // protocolTarget was set just before navigateToAgreement: 2 resumes loginWithQq and 3
        // resumes loginWithWechat, both with fromLastLogin false. Any other value reruns doLogin,
        // which recomputes the login type from the current view state.
        when (this.protocolTarget) {
            2 -> this.loginWithQq(false)
            3 -> this.loginWithWechat(false)
            else -> this.doLogin()
        }
    }

    /**
     * Returns false when no game package was passed, so the caller can choose another route, and
     * true after handling the return itself.
     */
    suspend fun backGame(): Boolean {
        val gamePackage = getGamePackage()
        return if (gamePackage.isBlank()) {
            false
        } else {
            // For the "adLogin" value the activity is finished and router.jumpToRecharge is
            // called; if the fragment has no activity nothing happens, yet true is still returned.
            if (gamePackage == "adLogin") {
                activity?.let { activity ->
                    activity.finish()
                    router.jumpToRecharge(activity)
                }
            } else {
                // Hands gameId, package and isTs to the interactor, then pops this screen off the
                // navigation back stack.
                oneKeyInteractor.handleBackToGame(
                    navArgs.gameId,
                    gamePackage,
                    navArgs.isTs,
                )
                this.findNavController().popBackStack()
            }
            true
        }
    }

    fun getGamePackage(): String = navArgs.gamePackageName ?: ""

    /**
     * Restores the saved fields before super.onCreate. A missing protocolTarget key falls back to
     * the current value, which is 1 on a fresh instance.
     */
    override fun onCreate(bundle: Bundle?) {
        if (bundle != null) {
            this.prevPhoneNumber = bundle.getString("key_prev_phone_number")
            this.prevAccountNumber = bundle.getString("key_prev_account_number")
            this.prevAccountPassword = bundle.getString("key_prev_account_password")
            this.protocolTarget =
                bundle.getInt("key_protocol_target", this.protocolTarget)
        }
        super.onCreate(bundle)
        // navArgs is read after super.onCreate to pass the source and package to the view model.
        viewModel.setLoginSource(navArgs.source, navArgs.gamePackageName)
    }

    /**
     * Detaches all four watchers, whichever panel was active, because removing a watcher that was
     * never added is harmless for a TextView.
     */
    override fun onDestroyView() {
        binding.inputPhone.removeTextChangedListener(this.phoneTextWatcher)
        binding.codeInput.removeTextChangedListener(this.verifyCodeWatcher)
        binding
            .inputAccountNumber
            .removeTextChangedListener(this.accountNumberWatcher)
        binding
            .inputAccountPassword
            .removeTextChangedListener(this.accountPasswordWatcher)
        // Stops the SMS countdown so its callbacks do not run against the destroyed view.
        countDownTimer.cancel()
        // Pairs with the pendingEvents.add in initView.
        this.loginListenerManager.pendingEvents.remove(this)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Any exception from requireActivity, the system service lookup or the binding is
        // swallowed, so hiding the keyboard can never break onPause.
        runCatching {
            val inputMethodManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(binding.codeInput.windowToken, 0)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The password is stored in the bundle together with the phone and account text, so all
        // three come back after recreation.
        outState.putString("key_prev_phone_number", this.prevPhoneNumber)
        outState.putString("key_prev_account_number", this.prevAccountNumber)
        outState.putString("key_prev_account_password", this.prevAccountPassword)
        outState.putInt("key_protocol_target", this.protocolTarget)
        super.onSaveInstanceState(outState)
    }

    fun submitPhoneLogin() {
        val phoneText = binding.inputPhone.getPhoneText()
        // The pattern requires exactly 11 digits with a leading 1. For example, "13800000000"
        // passes, while "23800000000" and the 10-digit "1380000000" both show the re-enter toast.
        if (phoneText.isNullOrEmpty() ||
            !Pattern
                .matches("^[1]\\d{10}$", phoneText)
        ) {
            ToastUtil2.showToastRes(R.string.phone_login_toast_phone_again)
            return
        }
        if (!AppContext.isNetworkAvailable()) {
            ToastUtil2.showToastRes(R.string.net_unavailable)
            return
        }
        // Requests the verification code through the view model; the format and network checks
        // above return early before this call is reached.
        viewModel.phoneNumberLogin(phoneText)
    }

    fun doLogin() {
        // An explicit type from the view model wins. Otherwise the first visible panel decides,
        // checked in this order: last login, one-key, phone, account.
        val lastLoginType: LoginType =
            if (viewModel.loginType !=
                LoginType.Unknown
            ) {
                viewModel.loginType
            } else if (binding.clLastLogin.visibility == View.VISIBLE) {
                LoginType.LastLogin
            } else if (binding.clOkl.visibility == View.VISIBLE) {
                LoginType.OneKey
            } else if (binding.inputPhone.visibility == View.VISIBLE) {
                LoginType.Phone
            } else if (binding.inputAccountNumber.visibility == View.VISIBLE) {
                LoginType.Account
            } else {
                LoginType.Unknown
            }
        // The saved last login decides which last-login variant applies and feeds the events
        // below; it may be null.
        val value: LoginInfoV2? = viewModel.loginInfo.value
        val type: LoginType? = value?.type
        if (lastLoginType == LoginType.Phone) {
            reportLoginEvent(
                LoginType.Phone,
                false,
            )
        } else if (lastLoginType == LoginType.OneKey) {
            reportLoginEvent(
                LoginType.OneKey,
                false,
            )
            // In One-key mode, a false protocolRequired shows the loading toast and ends the
            // attempt before the agreement check.
            if (!viewModel.protocolRequired) {
                ToastUtil2.showToastRes(R.string.loading_one_key)
                return
            }
        } else if (lastLoginType == LoginType.LastLogin && type != null) {
            reportLoginEvent(type, true)
        }
        // Only a last login by phone or account may go on without the agreement being checked
        if (!(lastLoginType == LoginType.LastLogin && type != LoginType.QQ && type != LoginType.Wechat) &&
            !privacyBinding().cbPrivacy.isChecked
        ) {
            // Recording 1 makes initViews rerun doLogin after the agreement. The exemption above
            // means that, for example, a last login of type Phone or Account proceeds with the box
            // unchecked, while QQ or Wechat must pass this check.
            this.protocolTarget = 1
            navigateToAgreement()
            binding.inputPhone.hideKeyboard()
            return
        }
        when (lastLoginType) {
            LoginType.LastLogin -> {
                when (type) {
                    LoginType.Phone -> {
                        // Restoring a phone last login does not log in; it fills the phone field
                        // and switches to one-key mode when available, otherwise to phone mode, so
                        // the user confirms on the next tap.
                        binding.inputPhone.setText(
                            (value as? LoginInfoV2.PhoneLoginInfo)?.phone,
                        )
                        if (viewModel.hasOneKeyLogin()) {
                            setLoginType(LoginType.OneKey)
                        } else {
                            setLoginType(LoginType.Phone)
                        }
                    }
                    LoginType.Account -> {
                        binding.inputAccountNumber.setText(
                            (value as? LoginInfoV2.AccountLoginInfo)?.account,
                        )
                        setLoginType(LoginType.Account)
                    }
                    // These return at once because the oauth helpers do their own agreement check,
                    // install check and network check; fromLastLogin true keeps them from
                    // reporting a second button click.
                    LoginType.QQ -> {
                        loginWithQq(true)
                        return
                    }
                    LoginType.Wechat -> {
                        loginWithWechat(true)
                        return
                    }
                    else -> {}
                }
            }
            // Sends the one-key login only when the network is available; a toast is shown
            // otherwise.
            LoginType.OneKey -> {
                if (!AppContext.isNetworkAvailable()) {
                    ToastUtil2.showToastRes(R.string.net_unavailable)
                } else {
                    viewModel.oneKeyNumberLogin()
                }
            }
            LoginType.Phone -> {
                EventTracker.trackEvent(
                    EventCatalog.GET_CODE_CLICK,
                    "source" to navArgs.source.value,
                )
                val num = binding.inputPhone.getPhoneText()
                // When the last login was by phone, the event tells whether the user kept the
                // remembered number or typed a different one. For example, saved "13800000000"
                // with typed "13900000000" logs the modify-phone event.
                if (type == LoginType.Phone) {
                    if ((value as LoginInfoV2.PhoneLoginInfo).phone == num) {
                        EventTracker.trackEvent(
                            EventCatalog.LAST_LOGIN_CLICK,
                            "type" to LoginType.Phone.value,
                        )
                    } else {
                        EventTracker.trackEvent(
                            EventCatalog.LAST_LOGIN_MODIFY_PHONE_CLICK,
                            null,
                        )
                    }
                }
                // Validation happens inside submitPhoneLogin, so the click events above are
                // recorded even when the number is then rejected.
                submitPhoneLogin()
            }
            LoginType.Account -> {
                EventTracker.trackEvent(
                    EventCatalog.ACCOUNT_LOGIN_CLICK,
                    "source" to navArgs.source.value,
                )
                if (!AppContext.isNetworkAvailable()) {
                    ToastUtil2.showToastRes(R.string.net_unavailable)
                    return
                }
                val strNum = binding.inputAccountNumber.text?.toString() ?: ""
                val strPassword = binding.inputAccountPassword.text?.toString() ?: ""
                // Uses the same length ranges as updateLoginButton, 1 to 20 for the account and 6
                // to 20 for the password, so an enabled button passes this check.
                if (strNum.length in 1..20 && strPassword.length in 6..20) {
                    viewModel.accountLogin(strNum, strPassword)
                    return
                }
                ToastUtil2.showToastRes(R.string.net_unavailable)
            }
            else -> {}
        }
    }

    /**
     * Drives the phone panel's delete icon and button; both stay off unless phone mode is active.
     */
    fun onPhoneNumberChanged(phoneNumber: String?) {
        binding.phoneLoginIvDelete.setVisibilityAnimatedPartial(
            viewModel.loginType == LoginType.Phone && !phoneNumber.isNullOrBlank(),
        )
        // Counts only the digits, so separators in the field do not matter. For example, "138 0000
        // 0000" has 11 digits and enables the button, while "138 0000 000" has 10 and does not.
        binding.llLoginBtn.isEnabled =
            viewModel.loginType == LoginType.Phone &&
            !phoneNumber.isNullOrBlank() &&
            phoneNumber.count { it in '0'..'9' } == 11
    }

    /**
     * Refreshes the delete icon and then reuses updateLoginButton with the password currently in
     * the view.
     */
    fun onAccountNumberChanged(accountNumber: String?) {
        binding.metaNumberLoginIvDelete.setVisibilityAnimatedPartial(
            viewModel.loginType == LoginType.Account && !accountNumber.isNullOrEmpty(),
        )
        updateLoginButton(
            accountNumber,
            binding.inputAccountPassword.text.toString(),
        )
    }

    /**
     * Returns true only when the handler's login was started; each earlier check returns false
     * after showing its dialog or toast.
     */
    fun loginWithQq(fromLastLogin: Boolean): Boolean {
        if (!fromLastLogin) {
            reportLoginEvent(LoginType.QQ, false)
        }
        // Recording 2 makes initViews call loginWithQq(false) again once the agreement is
        // accepted.
        if (!privacyBinding().cbPrivacy.isChecked) {
            this.protocolTarget = 2
            navigateToAgreement()
            return false
        }
        val context = requireContext()
        val packageInfo =
            try {
                // The app counts as installed only if the package manager finds its package. Any
                // Throwable from the lookup, such as the not-found exception, is treated as not
                // installed.
                context.packageManager.getPackageInfo("com.tencent.mobileqq", 0)
            } catch (e: Throwable) {
                null
            }
        if (packageInfo == null) {
            ToastUtil2.showToastRes(R.string.withdraw_qq_not_install)
            return false
        }
        EventTracker.trackEvent(
            EventCatalog.QQ_LOGIN_CLICK,
            "source" to navArgs.source.value,
        )
        // A login resumed from the last-login panel also logs the last-login click with its type.
        if (fromLastLogin) {
            EventTracker.trackEvent(
                EventCatalog.LAST_LOGIN_CLICK,
                "type" to LoginType.QQ.value,
            )
        }
        if (!AppContext.isNetworkAvailable()) {
            ToastUtil2.showToastRes(R.string.net_unavailable)
            return false
        }
        // Empties callback.obs and then adds the view model, so on each attempt it is added to an
        // emptied collection before the handler starts.
        viewModel
            .oauthManager
            .callback
            .obs
            .clear()
        val requireContext = requireContext()
        val oauthManager = viewModel.oauthManager
        oauthManager.callback.add(viewModel)
        // Handler 1 receives a fresh context; the Wechat path asks handler 2 and passes null. If a
        // handler is missing, the safe call skips the login but true is still returned.
        oauthManager.getHandler(1)?.login(requireContext)
        return true
    }

    /**
     * Follows the same order as loginWithQq: event, agreement with protocolTarget 3, install
     * check, tracking, network check, then reset the callbacks and log in.
     */
    fun loginWithWechat(fromLastLogin: Boolean): Boolean {
        if (!fromLastLogin) {
            reportLoginEvent(LoginType.Wechat, false)
        }
        if (!privacyBinding().cbPrivacy.isChecked) {
            this.protocolTarget = 3
            navigateToAgreement()
            return false
        }
        val context = requireContext()
        val packageInfo =
            try {
                context.packageManager.getPackageInfo("com.tencent.mm", 0)
            } catch (e: Throwable) {
                null
            }
        if (packageInfo == null) {
            ToastUtil2.showToastRes(R.string.withdraw_wechat_not_install)
            return false
        }
        EventTracker.trackEvent(
            EventCatalog.WECHAT_LOGIN_CLICK,
            "source" to navArgs.source.value,
        )
        if (fromLastLogin) {
            EventTracker.trackEvent(
                EventCatalog.LAST_LOGIN_CLICK,
                "type" to LoginType.Wechat.value,
            )
        }
        if (!AppContext.isNetworkAvailable()) {
            ToastUtil2.showToastRes(R.string.net_unavailable)
            return false
        }
        viewModel
            .oauthManager
            .callback
            .obs
            .clear()
        val oauthManager = viewModel.oauthManager
        oauthManager.callback.add(viewModel)
        oauthManager.getHandler(2)?.login(null)
        return true
    }

    /**
     * Tips appear only outside last-login mode and depend on the type of the saved last login; QQ
     * and Wechat each reveal their own tip.
     */
    fun updateLoginTips() {
        if (viewModel.loginType != LoginType.LastLogin) {
            viewModel.loginInfo.value?.let { lastLogin ->
                if (lastLogin.type == LoginType.QQ) {
                    binding.tvQqLoginTip.setVisibilityAnimatedPartial()
                } else if (lastLogin.type == LoginType.Wechat) {
                    binding.tvWechatLoginTip.setVisibilityAnimatedPartial()
                } else if (lastLogin.type == LoginType.Phone) {
                    // For a phone last login, exactly one of these two tips can show, and only in
                    // account mode: the one-key tip when one-key is available, otherwise the phone
                    // tip.
                    binding.tvOklLoginTip.setVisibilityAnimatedPartial(
                        viewModel.hasOneKeyLogin() &&
                            viewModel.loginType ==
                            LoginType.Account,
                    )
                    binding.tvPhoneLoginTip.setVisibilityAnimatedPartial(
                        !viewModel.hasOneKeyLogin() &&
                            viewModel.loginType ==
                            LoginType.Account,
                    )
                }
            }
        }
    }

    /**
     * The phone-login entry and its first splitter are always hidden here. The one-key and account
     * entries depend on showAlternativeOptions, the one-key availability and the accountGuestShow
     * toggle.
     */
    fun updateLoginOptions(showAlternativeOptions: Boolean) {
        binding.tvPhoneLogin.gone(true)
        binding.vSplitLogin1.gone(true)
        binding.tvOklLogin.setVisibilityAnimatedPartial(
            showAlternativeOptions && viewModel.hasOneKeyLogin(),
        )
        binding.vSplitLogin2.setVisibilityAnimatedPartial(
            showAlternativeOptions && viewModel.hasOneKeyLogin() &&
                PandoraToggle.accountGuestShow,
        )
        binding.tvAccountLogin.setVisibilityAnimatedPartial(
            showAlternativeOptions && PandoraToggle.accountGuestShow,
        )
    }

    /**
     * The type is stored in the view model first, because updateLoginTips and the change handlers
     * called below read viewModel.loginType.
     */
    fun setLoginType(loginType: LoginType) {
        viewModel.loginType = loginType
        updateLoginTips()
        // Any type other than LastLogin hides the last-login panel, and then hides whichever of
        // the one-key panel and the oauth content is not in use.
        if (loginType != LoginType.LastLogin) {
            binding.clLastLogin.gone(true)
            binding.tvLastLogin.gone(true)
            if (loginType == LoginType.OneKey) {
                binding.clOkl.setVisibilityAnimatedPartial()
                binding.clOauthContent.gone(true)
            } else {
                binding.clOkl.gone(true)
                binding.clOauthContent.setVisibilityAnimatedPartial()
            }
        }
        // Only one-key mode relabels the phone entry for another number and passes false to
        // updateAgreementText; every other type passes true.
        if (loginType == LoginType.OneKey) {
            binding.tvPhoneLogin.setText(R.string.login_by_other_phone)
            updateAgreementText(false)
        } else {
            binding.tvPhoneLogin.setText(R.string.phone_login_by_phone)
            updateAgreementText(true)
        }
        when (loginType) {
            LoginType.LastLogin -> {
                // Loads the avatar with Glide and uses the default avatar both while loading and
                // on error. The label is built from the last login's type.
                viewModel.loginInfo.value?.let { lastLogin ->
                    Glide
                        .with(this)
                        .load(lastLogin.avatar)
                        .placeholder(R.drawable.icon_default_avatar_mine)
                        .error(R.drawable.icon_default_avatar_mine)
                        .into(binding.avatarImage)
                    binding.usernameText.setText(lastLogin.nickname)
                    // Wechat, QQ and Phone each have their own label, and any other type,
                    // including Account, falls to the last fixed label.
                    val loginName =
                        when (lastLogin.type) {
                            LoginType.Wechat -> "微信"
                            LoginType.QQ -> "QQ"
                            LoginType.Phone -> "手机"
                            else -> "未知"
                        }
                    binding.loginButtonText.setText(
                        StringBuilder().append(loginName).append(
                            "登录",
                        ).toString(),
                    )
                    binding.lastLoginTypeText.setText(
                        getString(
                            R.string.last_login_on_device,
                            loginName,
                        ),
                    )
                }
                // The button is enabled unconditionally because last-login and one-key mode need
                // no input.
                binding.llLoginBtn.isEnabled = true
                binding.tvPhoneLogin.setVisibilityAnimatedPartial()
                binding.tvPhoneLogin.setText(R.string.phone_login_by_phone)
                binding.vSplitLogin1.gone(true)
                binding.tvOklLogin.gone(true)
                binding.vSplitLogin2.setVisibilityAnimatedPartial(
                    PandoraToggle.accountGuestShow,
                )
                binding.tvAccountLogin.setVisibilityAnimatedPartial(
                    PandoraToggle.accountGuestShow,
                )
            }
            LoginType.OneKey -> {
                viewModel.oneKeyLogin.value?.let { oneKeyLoginInfo ->
                    binding.maskedPhoneNumberText.setText(oneKeyLoginInfo.number)
                    binding.providerSloganText.setText(oneKeyLoginInfo.provider)
                }
                binding.loginButtonText.setText(R.string.login_by_one_key)
                binding.llLoginBtn.isEnabled = true
                binding.tvPhoneLogin.setVisibilityAnimatedPartial()
                binding.vSplitLogin1.gone(true)
                binding.tvOklLogin.gone(true)
                binding.vSplitLogin2.setVisibilityAnimatedPartial(
                    PandoraToggle.accountGuestShow,
                )
                binding.tvAccountLogin.setVisibilityAnimatedPartial(
                    PandoraToggle.accountGuestShow,
                )
            }
            // Phone mode attaches the phone and code watchers and detaches the account ones, so
            // typing in the hidden account fields cannot change the button.
            LoginType.Phone -> {
                binding.loginTitleText.setText(R.string.phone_login_by_phone)
                binding.loginTitleRemindText.setText(R.string.phone_login_register_remind)
                binding.inputPhone.setVisibilityAnimatedPartial()
                binding.inputAccountNumber.setVisibleOrInvisible(true)
                binding.metaNumberLoginIvDelete.gone(true)
                binding.inputAccountPassword.gone(true)
                binding.inputAccountPasswordEyes.gone(true)
                binding.tvForgetPassword.gone(true)
                binding.inputPhone.addTextChangedListener(this.phoneTextWatcher)
                binding.codeInput.addTextChangedListener(this.verifyCodeWatcher)
                binding
                    .inputAccountNumber
                    .removeTextChangedListener(this.accountNumberWatcher)
                binding
                    .inputAccountPassword
                    .removeTextChangedListener(this.accountPasswordWatcher)
                binding
                    .loginButtonText
                    .setText(
                        R.string.phone_login_get_verifacation_code,
                    )
                val phoneNumberText = binding.inputPhone.text?.toString()
                // Runs the phone check once for text already in the field, because attaching the
                // watcher does not fire it.
                onPhoneNumberChanged(phoneNumberText)
                updateLoginOptions(true)
            }
            // Account mode mirrors phone mode: it attaches the account watchers and detaches the
            // phone and code watchers.
            LoginType.Account -> {
                binding.loginTitleText.setText(R.string.account_login)
                binding
                    .loginTitleRemindText
                    .setText(
                        R.string.account_login_register_remind,
                    )
                binding.inputPhone.setVisibleOrInvisible(true)
                binding.phoneLoginIvDelete.gone(true)
                binding.inputAccountNumber.setVisibilityAnimatedPartial()
                binding.metaNumberLoginIvDelete.setVisibilityAnimatedPartial()
                binding.inputAccountPassword.setVisibilityAnimatedPartial()
                // The eye toggle is shown only when a password is already present, matching
                // accountPasswordWatcher.
                binding.inputAccountPasswordEyes.setVisibilityAnimatedPartial(
                    binding.inputAccountPassword.text.toString().length > 0,
                )
                binding.tvForgetPassword.setVisibilityAnimatedPartial()
                binding.inputAccountNumber.addTextChangedListener(this.accountNumberWatcher)
                binding.inputAccountPassword.addTextChangedListener(this.accountPasswordWatcher)
                binding.inputPhone.removeTextChangedListener(this.phoneTextWatcher)
                binding.codeInput.removeTextChangedListener(this.verifyCodeWatcher)
                binding.loginButtonText.setText(R.string.text_login)
                val accountNumberText = binding.inputAccountNumber.text?.toString()
                onAccountNumberChanged(accountNumberText)
                binding.tvPhoneLogin.setVisibilityAnimatedPartial()
                binding.vSplitLogin1.setVisibilityAnimatedPartial(
                    viewModel.hasOneKeyLogin(),
                )
                binding.tvOklLogin.setVisibilityAnimatedPartial(
                    viewModel.hasOneKeyLogin(),
                )
                binding.vSplitLogin2.gone(true)
                binding.tvAccountLogin.gone(true)
            }
            else -> {}
        }
    }

    /**
     * Switches between the number-entry view (showOauth true) and the code-entry view (false). The
     * close icon shows on the first and the back arrow on the second, and handleBackPressed uses
     * the code group's visibility to choose.
     */
    fun showOauthPanel(showOauth: Boolean) {
        binding.ivClose.setImageResource(
            if (showOauth) {
                R.drawable.icon_close
            } else {
                R.drawable.icon_arrow_left
            },
        )
        binding.tvRegister.setVisibilityAnimatedPartial(
            PandoraToggle.accountGuestShow &&
                accountInteractor2.isGuestUser() &&
                showOauth,
        )
        binding.clOauthContent.setVisibilityAnimatedPartial(
            showOauth,
        )
        binding.groupPhoneCode.setVisibilityAnimatedPartial(
            !showOauth,
        )
        updateLoginOptions(showOauth)
        binding.groupAction.setVisibilityAnimatedPartial(
            showOauth,
        )
        binding.groupThirdParty.setVisibilityAnimatedPartial(
            showOauth,
        )
        // Only the field of the active view can take focus, so the keyboard lands on the phone
        // input or on the code input.
        binding.inputPhone.setFocusable(showOauth)
        binding.inputPhone.setFocusableInTouchMode(showOauth)
        binding.codeInput.setFocusable(!showOauth)
        binding.codeInput.setFocusableInTouchMode(!showOauth)
        // Going back to number entry stops the countdown and recomputes the tips before returning
        // early.
        if (showOauth) {
            binding.inputPhone.showKeyboard()
            binding.codeInput.clearFocus()
            countDownTimer.cancel()
            updateLoginTips()
            return
        }
        binding.codeInput.showKeyboard()
        binding.inputPhone.clearFocus()
        // Entering the code view starts the countdown and hides all of the listed tip views.
        countDownTimer.start()
        setVisibilityAll(
            arrayOf<View>(
                binding.tvQqLoginTip,
                binding.tvWechatLoginTip,
                binding.tvOklLogin,
                binding.tvPhoneLoginTip,
                binding.tvAccountLoginTip,
            ),
            false,
        )
    }

    /**
     * Sends one LOGIN_BUTTON_CLICK event. The tips and quick_login values are booleans converted
     * to text, and tips_button is true only for the last-login path in doLogin.
     */
    fun reportLoginEvent(
        loginType: LoginType,
        showButtonTips: Boolean,
    ) {
        val source = navArgs.source.value
        val gamePackage = this.getGamePackage()
        // The tips value is true whenever loginInfoLiveData holds any value.
        val hasTips = viewModel.loginInfoLiveData.value != null
        val quickLogin = viewModel.hasOneKeyLogin()
        EventTracker
            .trackWithPairs(
                EventCatalog.LOGIN_BUTTON_CLICK,
                "page_type" to "login",
                "source" to source,
                "gamepkg" to gamePackage,
                "login_type" to loginType.value,
                "tips" to hasTips.toString(),
                "quick_login" to quickLogin.toString(),
                "tips_button" to showButtonTips.toString(),
            )
    }

    companion object {
        /**
         * Back from the code view returns to number entry; otherwise the back handling runs in a
         * coroutine on the view's lifecycle scope, which is cancelled if the view is destroyed.
         */
        fun handleBackPressed(loginFragment: LoginFragment) {
            if (loginFragment.binding.groupPhoneCode.visibility == View.VISIBLE) {
                loginFragment.showOauthPanel(showOauth = true)
            } else {
                loginFragment.viewLifecycleOwner.lifecycleScope.launch {
                    loginFragmentBackCoroutine(loginFragment)
                }
            }
        }

        /**
         * Chooses the next screen after login. Without an ID card it opens the game detail,
         * popping back to popUpId with the entry kept. Otherwise backGame gets the first chance,
         * and only when it returns false does the phone binding decide.
         */
        suspend fun checkAccountBinding(
            loginFragment: LoginFragment,
            accountInfo: MetaUserInfo,
        ) {
            if (!accountInfo.bindIdCard) {
                PkgDetailNavigator.navigateToPkgDetail(
                    loginFragment,
                    loginFragment.getGamePackage(),
                    0,
                    loginFragment.navArgs.popUpId,
                    navOptions = NavOptions.Builder().setPopUpTo(loginFragment.navArgs.popUpId, false).build(),
                )
            } else if (!loginFragment.backGame()) {
                // Without a bound phone, this screen is popped and then the bind-phone screen
                // opens with the same popUpId rule; with one, the screen is just popped.
                if (!accountInfo.bindPhone) {
                    loginFragment.findNavController().popBackStack()
                    LoginNav.openBindPhone(
                        loginFragment,
                        source = null,
                        navOptions = NavOptions.Builder().setPopUpTo(loginFragment.navArgs.popUpId, false).build(),
                    )
                } else {
                    loginFragment.findNavController().popBackStack()
                }
            }
        }
    }
}
