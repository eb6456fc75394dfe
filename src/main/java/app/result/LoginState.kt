package app.result

import com.meta.box.data.model.LoginType

/** Result of binding or unbinding a third-party login, shown on the account settings screen. */
class LoginState(
    val action: Action,
    val state: Status,
    val loginType: LoginType,
    val message: String?,
) {
    enum class Action {
        OPT_BIND,
        OPT_UNBIND,
    }

    enum class Status {
        SUCCESS,
        ERROR,
        CANCEL,
    }
}
