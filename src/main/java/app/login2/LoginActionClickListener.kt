/*
 * Routes a tap to the fragment's back-press handling, passing the fragment this listener was built
 * with.
 */
package app.login2

import android.view.View
import com.meta.box.ui.login.LoginFragment

class LoginActionClickListener(val fragment: LoginFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        LoginFragment.handleBackPressed(fragment)
    }
}
