/*
 * Click handler that ignores the clicked view and navigates the login confirmation fragment up
 * through navigateUp3.
 */
package app.login

import android.view.View
import com.meta.box.ui.auth.LoginConfirmFragment
import com.meta.box.util.extension.navigateUp3

internal class LoginConfirmNavigateAction(private val fragment: LoginConfirmFragment) : (View) -> Unit {
    override operator fun invoke(view: View) {
        fragment.navigateUp3()
    }
}
