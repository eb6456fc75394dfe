/*
 * Holds the login page's state and launches each login path in viewModelScope. setLoginSource must
 * run before any reporting method, because loginSource is lateinit and reading it earlier throws.
 * Third-party OAuth results arrive through the OauthCallback methods. Each of them first
 * unregisters this object from oauthManager, then starts a QQ or WeChat login or dispatches a
 * LoginFailedEvent. dispatchLoginResult hands results to loginCallback on the main thread. Whether
 * last-login info and one-key info are set drives the "tips" and "quick_login" analytics fields
 * and isReadyToLogin.
 */
package app.login2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.data.api.MetaApiService
import app.oauth.OauthCallback
import app.oauth.OauthManager2
import app.result.LoginFailedEvent
import app.result.LoginSuccessEvent
import app.result.StatefulBase
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.LoginInfo
import com.meta.box.data.model.LoginInfoV2
import com.meta.box.data.model.LoginSource
import com.meta.box.data.model.LoginType
import com.meta.box.data.model.OneKeyLoginInfo
import com.meta.box.data.model.WXAuthResult
import com.meta.box.data.model.auth.OauthResponse
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.util.GsonUtil
import com.meta.box.util.extension.LifecycleCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class LoginViewModel(
    val metaRepository: MetaApiService,
    val accountInteractor: AccountInteractor
) : ViewModel(), OauthCallback {

    /**
     * Resolves OauthManager2 from the Koin container held by KoinHolder. It throws if Koin
     * was not started before this ViewModel is created.
     */
    val oauthManager: OauthManager2 = (KoinHolder.koinApplication
        ?: throw IllegalStateException("KoinApplication has not been started")).koin.get(OauthManager2::class, null, null)

    /**
     * reportLoginResult, reportLoginFailed and reportLoginSuccess all read this field, so each
     * throws UninitializedPropertyAccessException if called before setLoginSource.
     */
    lateinit var loginSource: LoginSource
    var gamePackageName: String = ""

    @JvmField
    val loginInfoLiveData = MutableLiveData<LoginInfoV2>()
    /**
     * This is the same MutableLiveData instance as loginInfoLiveData under a second name, not a
     * separate holder.
     */
    val loginInfo = loginInfoLiveData

    fun setLoginSource(loginSource: LoginSource, gamePackageName: String?) {
        this.loginSource = loginSource
        // A null package name is stored as an empty string, so the "gamepkg" analytics field is
        // never null.
        this.gamePackageName = gamePackageName ?: ""
    }

    fun reportLoginResult(loginType: LoginType, result: String?, toast: String?) {
        val source = this.loginSource.value
        // tips is "true" only when last-login info has been posted to loginInfoLiveData.
        val tips = this.loginInfoLiveData.value != null
        val quickLogin = this.hasOneKeyLogin()
        EventTracker.trackWithPairs(
            EventCatalog.LOGIN_RESULT,
            Pair("page_type", "login"),
            Pair("source", source),
            Pair("gamepkg", gamePackageName),
            Pair("login_type", loginType.value),
            Pair("tips", tips.toString()),
            Pair("quick_login", quickLogin.toString()),
            Pair("result", result),
            Pair("toast", toast)
        )
    }

    val loginCallback = LifecycleCallback<(StatefulBase) -> Unit>()
    @JvmField
    var loginRequested = false

    fun dispatchLoginResult(result: StatefulBase) {
        // The old-account prompt is marked shown only for success events, and before the callback
        // runs.
        if (result is LoginSuccessEvent) {
            accountInteractor.markOldAccountPromptShown()
        }
        // The result is delivered to the registered callback on the main thread, since it may come
        // from a coroutine or an OAuth callback.
        loginCallback.runOnMainThread {
            invoke(result)
        }
    }

    fun hasOneKeyLogin(): Boolean {
        return this.oneKeyLogin.value != null
    }

    @JvmField
    val oneKeyLogin = MutableLiveData<OneKeyLoginInfo>()
    val oneKeyLoginInfo = oneKeyLogin

    var loginType = LoginType.Unknown

    @JvmField
    var protocolRequired = false

    fun isReadyToLogin(): Boolean {
        // When protocolRequired is true and no one-key info is set, this returns false. In every
        // other case it returns true.
        return !protocolRequired || hasOneKeyLogin()
    }

    fun initLastLoginInfo(loginInfo: LoginInfoV2?) {
        viewModelScope.launch(block = InitLastLoginInfoContinuation(loginInfo, this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun fetchLastLoginInfo() {
        viewModelScope.launch(block = FetchLastLoginInfoContinuation(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun phoneNumberLogin(phoneNumber: String) {
        viewModelScope.launch { getLoginPhoneCodeCoroutine(this@LoginViewModel, phoneNumber) }
    }

    fun loginByPhoneCode(phoneNumber: String, verifyCode: String) {
        viewModelScope.launch { phoneLoginCoroutine(this@LoginViewModel, phoneNumber, verifyCode) }
    }

    fun accountLogin(account: String, password: String) {
        viewModelScope.launch { accountLoginCoroutine(this@LoginViewModel, account, password) }
    }

    fun registerByAccount(account: String, password: String) {
        viewModelScope.launch { registerByAccountAndPassword(account, password) }
    }

    override fun onSuccess(data: OauthResponse) {

        // Unregistering first means a null json returns below with no result dispatched and no
        // further callbacks from this manager.
        oauthManager.removeCallback(this)
        val oauthData = data.json ?: return

        // Type 1 is parsed as QQ JSON and type 2 as a WeChat auth result. Any other type is
        // ignored without dispatching a result.
        when (data.type) {
            1 -> {
                val jsonObject = JSONObject(oauthData)
                // optString returns an empty string for a missing key, so loginByQQ can receive
                // empty values.
                val accessToken = jsonObject.optString("access_token")
                val openid = jsonObject.optString("openid")
                viewModelScope.launch {
                    loginByQQ(
                        accessToken,
                        openid
                    )
                }
            }

            2 -> {
                val wxAuthResult =
                    GsonUtil.gsonSafeParse<WXAuthResult>(oauthData) ?: return
                if (wxAuthResult.isSucceed) {
                    val code = wxAuthResult.authCode
                    // A successful auth that carries an empty code is reported as a failure with
                    // the error message.
                    if (code.isNotEmpty()) {
                        viewModelScope.launch {
                            loginByWX(code)
                        }
                    } else {
                        dispatchLoginResult(LoginFailedEvent(wxAuthResult.errorMsg))
                    }
                } else if (wxAuthResult.isCancel) {
                    // A cancelled WeChat auth is reported like onCancel, as a failure with an
                    // empty message.
                    dispatchLoginResult(LoginFailedEvent(""))
                } else if (wxAuthResult.isError) {
                    dispatchLoginResult(LoginFailedEvent(wxAuthResult.errorMsg))
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Removing the callback on clear leaves oauthManager with no reference to this ViewModel
        // once it is gone.
        oauthManager.removeCallback(this)
    }

    override fun onCancel() {
        oauthManager.removeCallback(this)
        dispatchLoginResult(LoginFailedEvent(""))
    }

    override fun onFailed(msg: String?) {
        oauthManager.removeCallback(this)
        // A null message becomes an empty string before it is dispatched.
        dispatchLoginResult(LoginFailedEvent(msg ?: ""))
    }

    fun reportLoginFailed(loginInfo: LoginInfo, res: LoginFailedEvent?) {
        val loginType = loginInfo.type
        // A null event gives an empty toast.
        val toast = res?.message ?: ""

        EventTracker.trackWithMap(
            EventCatalog.LOGIN_FAILED,
            mapOf(
                "login_type" to loginType.value,
                "source" to loginSource.value,
                "toast" to toast
            )
        )
        // A failure is logged twice: as its own LOGIN_FAILED event and as the shared LOGIN_RESULT
        // event with result "failed".
        reportLoginResult(loginType, "failed", toast)
    }

    fun reportLoginSuccess(loginInfo: LoginInfo) {
        val loginType = loginInfo.type

        EventTracker.trackWithMap(
            EventCatalog.LOGIN_SUCCESS,
            mapOf(
                "login_type" to loginType.value,
                "source" to loginSource.value,
            )
        )
        // A success likewise adds the shared LOGIN_RESULT event with result "success" and an empty
        // toast.
        reportLoginResult(loginType, "success", "")
    }

}
