package app.result

import com.meta.box.data.model.LoginType

/** Result of binding or unbinding a third-party login, shown on the account settings screen. */
class LoginState(
    val action: Action,
    val state: Status,
    val loginType: LoginType,
    val message: String?,
) {
    /** [value] is what the binding-result event reports as "opt". */
    enum class Action(val value: Int) {
        OPT_BIND(1),
        OPT_UNBIND(2),
    }

    enum class Status {
        SUCCESS,
        ERROR,
        CANCEL,
    }
}
