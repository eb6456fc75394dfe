/*
 * Sends account login, binding and status analytics events as key/value pairs. Sources are sent as
 * strings, and login types and actions by their value. Events that carry a status get it from
 * getLoginStatus, which uses an AccountInteractor looked up from Koin on first use, so Koin must
 * be started before any such report.
 */
package app.account

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.result.LoginState
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.LoginSource
import com.meta.box.data.model.LoginType
import org.koin.core.context.GlobalContext

/**
 * 账号登录/绑定相关埋点
 */
object LoginEvents {

    /**
     * Lazy, so the Koin lookup runs once, on the first status query, and later calls reuse the
     * same instance.
     */
    private val accountInteractor by lazy { GlobalContext.get().get<AccountInteractor>() }

    @JvmStatic
    fun reportLoginChoice(loginType: LoginType, source: String, choice: String?) {
        EventTracker.trackWithPairs(
            EventCatalog.SWITCH_PROMPT_CHOICE,
            "source" to source,
            "login_type" to loginType.value,
            "choice" to choice
        )
    }

    @JvmStatic
    fun reportBindResult(
        source: LoginSource,
        bindType: LoginType,
        opt: LoginState.Action,
        result: String?,
        toast: String
    ) {
        EventTracker.trackWithPairs(
            EventCatalog.ACCOUNT_BINDING_RESULT,
            "source" to source.value.toString(),
            "bind_type" to bindType.value,
            "opt" to opt.value,
            "result" to result,
            "toast" to toast
        )
    }

    @JvmStatic
    fun reportBinding(source: LoginSource, loginType: LoginType, binding: String?) {
        EventTracker.trackWithPairs(
            EventCatalog.LOGIN_BINDING,
            "source" to source.value.toString(),
            "login_type" to loginType.value,
            "binding" to binding
        )
    }

    /** 埋点中的账号状态值：1、3 或 2。 */
    @JvmStatic
    fun getLoginStatus(): Int {
        // The order of checks matters. A user for whom guest login should be shown reports 1 even
        // if also logged in. Only after that does a logged-in user give 3, and everyone else gives
        // 2.
        return when {
            accountInteractor.shouldShowGuestLogin() -> 1
            accountInteractor.isLoggedIn() -> 3
            else -> 2
        }
    }

    @JvmStatic
    fun reportLoginStatus(source: LoginSource, result: String?, toast: String?) {
        // The status is computed when the event is sent, so it reflects the account state at that
        // moment.
        EventTracker.trackWithPairs(
            EventCatalog.LOGIN_STATUS,
            "source" to source.value.toString(),
            "status" to getLoginStatus(),
            "result" to result,
            "toast" to toast
        )
    }

    @JvmStatic
    fun reportLoginFailure(source: LoginSource, result: String?, toast: String) {
        // Uses the same status lookup as reportLoginStatus, but here toast must be non-null.
        EventTracker.trackWithPairs(
            EventCatalog.LOGIN_FAILURE,
            "source" to source.value.toString(),
            "status" to getLoginStatus(),
            "result" to result,
            "toast" to toast
        )
    }

    @JvmStatic
    fun reportLoginOutcome(source: LoginSource, loginType: LoginType, result: String, toast: String) {
        EventTracker.trackWithPairs(
            EventCatalog.LOGIN_OUTCOME,
            "source" to source.value.toString(),
            "login_type" to loginType.value,
            "result" to result,
            "toast" to toast
        )
    }
}
