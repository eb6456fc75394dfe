/*
 * Casts the event to LoginSuccessEvent, throwing if it is another type, then checks account
 * binding for its user info.
 */
package app.login2

import com.meta.box.ui.login.LoginFragment
import app.result.LoginSuccessEvent
import app.result.StatefulBase

suspend fun loginSuccessCoroutine(fragment: LoginFragment, loginSuccess: StatefulBase) {
    loginSuccess as LoginSuccessEvent
    LoginFragment.checkAccountBinding(fragment, loginSuccess.userInfo)
}
