/*
 * Handles back on the login screen: if backGame() returns true nothing else happens, otherwise the
 * navigation stack is popped.
 */
package app.login2

import androidx.navigation.fragment.findNavController
import com.meta.box.ui.login.LoginFragment

suspend fun loginFragmentBackCoroutine(fragment: LoginFragment) {
    if (fragment.backGame()) {
        return
    }
    fragment.findNavController().popBackStack()
}
