/*
 * Switches the login fragment to one-key login on tap, with no event logged and no readiness check
 * here.
 */
package app.login2

import android.view.View
import com.meta.box.data.model.LoginType
import com.meta.box.ui.login.LoginFragment

class OneKeyLoginClickListener(val fragment: LoginFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.setLoginType(LoginType.OneKey)
    }
}
