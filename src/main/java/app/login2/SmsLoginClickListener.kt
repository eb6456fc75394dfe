/*
 * Handles a tap by calling the fragment's loginWithQq with false.
 */
package app.login2

import android.view.View
import com.meta.box.ui.login.LoginFragment

class SmsLoginClickListener(val fragment: LoginFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.loginWithQq(false)
    }
}
