/*
 * Handles a tap by calling the fragment's loginWithWechat with false.
 */
package app.login2

import android.view.View
import com.meta.box.ui.login.LoginFragment

class PasswordLoginClickListener(val fragment: LoginFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.loginWithWechat(false)
    }
}
