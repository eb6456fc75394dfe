/*
 * Handles the OAuth results for binding a QQ or WeChat account to the signed-in user and reports
 * each outcome as a LoginState with action OPT_BIND. login registers this view model as the
 * manager's callback and starts the chosen handler. The manager then calls onSuccess, onCancel or
 * onFailed, and each of these removes the registration first. onSuccess passes QQ JSON to a bind
 * coroutine, or parses WeChat JSON before binding. Outcomes that are not handed to a coroutine are
 * posted to the lazily created result LiveData. From init until onCleared, the view model also
 * observes the interactor's user info.
 */
package app.account

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.meta.box.data.interactor.AccountInfoObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.oauth.OauthCallback
import app.oauth.OauthManager2
import app.result.LoginState
import app.result.StatefulBase
import app.util6.AppraiseLiveData
import com.meta.box.data.base.DataResult
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.LoginSource
import com.meta.box.data.model.LoginType
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.WXAuthResult
import com.meta.box.data.model.auth.OauthResponse
import com.meta.box.util.GsonUtil
import com.meta.box.util.extension.LifecycleCallback
import kotlinx.coroutines.launch
import logging.Logger2

class AccountSettingViewModel(
    val accountInteractor: AccountInteractor,
    val oauthManager: OauthManager2
) : ViewModel(), OauthCallback {
    /**
     * loginResultData and getResultData both return the single instance created here.
     */
    val resultLazy: Lazy<AppraiseLiveData<LoginState>> = lazy {
        AppraiseLiveData<LoginState>()
    }
    /**
     * This must stay below resultLazy, because property initializers run in declaration order and
     * getResultData would otherwise read a field that is still null.
     */
    val loginResultData: AppraiseLiveData<LoginState> = getResultData()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var loginSource: LoginSource
    val userObserver = AccountInfoObserver(this, 2)
    val userInfoLiveData: MutableLiveData<MetaUserInfo> = MutableLiveData<MetaUserInfo>()
    val pendingResults: LinkedHashMap<Any, Any> = LinkedHashMap()
    /**
     * LogoutSuspendLambda overwrites this with the user's uuid, which can be null when no user
     * info is loaded.
     */
    var currentUuid: String? = ""
    val loginCallback: LifecycleCallback<(StatefulBase) -> Unit> = LifecycleCallback()

    init {
        // observeForever is not tied to a lifecycle, so onCleared has to remove this observer.
        accountInteractor.userInfoData.observeForever(userObserver)
    }

    override fun onSuccess(response: OauthResponse) {
        // Each of the three callbacks first undoes the add made in login.
        oauthManager.removeCallback(this)
        // If the JSON is null, handling stops and nothing is posted, so observers receive no
        // state.
        val json = response.json ?: return
        val type = response.type
        // A response type other than 1 or 2 posts nothing.
        if (type != 1) {
            if (type == 2) {
                val result = try {
                    GsonUtil.gson.fromJson(json, WXAuthResult::class.java)
                } catch (e2: Exception) {
                    // A parse failure is logged and becomes null, so handling stops without
                    // posting any state.
                    Logger2.instance.error(e2, "GsonUtil gsonSafeParse")
                    null
                }
                if (result == null) {
                    return
                }
                if (result.isSucceed) {
                    val authCode = result.authCode
                    // If the result succeeded but authCode is "", no bind is started, and an ERROR
                    // state carrying errorMsg is posted.
                    if (authCode.length > 0) {
                        viewModelScope.launch { wxBindSuspend(result, this@AccountSettingViewModel) }
                        return
                    }
                    val data = getResultData()
                    data.postValue(
                        LoginState(
                            LoginState.Action.OPT_BIND,
                            LoginState.Status.ERROR,
                            LoginType.Wechat,
                            result.errorMsg
                        )
                    )
                } else if (result.isCancel) {
                    val data = getResultData()
                    data.postValue(
                        LoginState(
                            LoginState.Action.OPT_BIND,
                            LoginState.Status.CANCEL,
                            LoginType.Wechat,
                            "取消绑定"
                        )
                    )
                } else if (result.isError) {
                    val data = getResultData()
                    data.postValue(
                        LoginState(
                            LoginState.Action.OPT_BIND,
                            LoginState.Status.ERROR,
                            LoginType.Wechat,
                            result.errorMsg
                        )
                    )
                }
            }
        } else {
            // The QQ JSON is handed on unparsed.
            viewModelScope.launch { qqBindSuspend(json, this@AccountSettingViewModel) }
        }
    }

    override fun onCancel() {
        oauthManager.removeCallback(this)
        // onCancel and onFailed always report LoginType.QQ, whichever handler produced the
        // callback.
        val data = getResultData()
        data.postValue(
            LoginState(
                LoginState.Action.OPT_BIND,
                LoginState.Status.CANCEL,
                LoginType.QQ,
                "取消绑定"
            )
        )
    }

    override fun onFailed(s: String?) {
        oauthManager.removeCallback(this)
        val data = getResultData()
        data.postValue(
            LoginState(
                LoginState.Action.OPT_BIND,
                LoginState.Status.ERROR,
                LoginType.QQ,
                s
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Both registrations are released here, so neither the manager nor the user info LiveData
        // keeps a reference to this view model.
        oauthManager.removeCallback(this)
        accountInteractor.userInfoData.removeObserver(userObserver)
    }

    fun getResultData(): AppraiseLiveData<LoginState> {
        return resultLazy.value
    }

    /**
     * Registers this view model for the OAuth result, then starts the sign-in of the given type
     * (1 QQ, 2 WeChat).
     */
    fun login(type: Int, context: Context?) {
        // The callback is registered before login starts so that it is in place when the result
        // arrives. If getHandler returns null, it stays registered although no login was started.
        oauthManager.callback.add(this)
        oauthManager.getHandler(type)?.login(context)
    }

    // Maps a data result to the bind status shown to the user.
    fun resultToState(result: DataResult<*>): LoginState.Status {
        // Every non-success result maps to ERROR.
        return if (result.isSuccess) LoginState.Status.SUCCESS else LoginState.Status.ERROR
    }
}
