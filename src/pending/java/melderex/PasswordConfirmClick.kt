/*
 * Steps the password screen through a small state machine held in fragment.type, acting once per
 * submit. Modes "0" then "1" set a password and turn the limit on. Mode "2" checks the stored
 * password and turns the limit off. Modes "3", "4" and "5" check the old password, take a new one
 * and confirm it. The first entry is kept in fragment.inputPassword between steps, and each failed
 * check clears the field for a retry.
 */
package melderex

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.ui.youthslimit.MelderexPasswordFragment
import com.meta.box.util.extension.hideKeyboard
import app.util6.ToastUtil2

class PasswordConfirmClick(
    private val fragment: MelderexPasswordFragment
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        
        // The keyboard is hidden before any branch runs; branches that advance to another step
        // call requestInputFocus afterwards.
        fragment.binding.passwordInputView.binding.passwordInput.hideKeyboard()
        val passwordInputView = fragment.binding.passwordInputView
        // A type outside "0" to "5" matches no branch, so the click does nothing.
        when (fragment.type) {
            "0" -> {  
                // Switching type here means the next submit is handled by the "1" branch as the
                // confirmation.
                fragment.type = "1"
                fragment.inputPassword = passwordInputView.getPassword()
                fragment.binding.titleView.setText(fragment.getString(R.string.melderex_change_assword_set))
                passwordInputView.clearPassword()
                passwordInputView.requestInputFocus()
            }
            "1" -> {  
                // On a mismatch the type stays "1", so retries compare against the same first
                // entry; for example, 1234 then 1243 shows the diff toast and clears the field.
                if (fragment.inputPassword != passwordInputView.getPassword()) {
                    fragment.context?.let { ToastUtil2.showCenteredToast(fragment.getString(R.string.melderex_password_diff)) }
                    passwordInputView.clearPassword()
                } else {
                    EventTracker.trackEvent(EventCatalog.MELDEREX_LIMIT_OPEN_SUCCESS)
                    // The key-value store and the interactor are both updated before the screen
                    // closes.
                    fragment.getViewModel().getGameKV().putPassword(fragment.inputPassword)
                    fragment.getViewModel().getGameKV().isLimitOpened = true
                    fragment.interactor.value.setMelderexLimitOpened(true)
                    fragment.context?.let { ToastUtil2.showCenteredToast(fragment.getString(R.string.melderex_patten_open)) }
                    fragment.findNavController().navigateUp()
                }
            }
            "2" -> {  
                // The entry is checked against the stored password, since no earlier step on this
                // screen set inputPassword.
                if (passwordInputView.getPassword() != fragment.getViewModel().getGameKV().password) {
                    fragment.context?.let { ToastUtil2.showCenteredToast(fragment.getString(R.string.melderex_password_error)) }
                    passwordInputView.clearPassword()
                } else {
                    EventTracker.trackEvent(EventCatalog.MELDEREX_LIMIT_CLOSE)
                    fragment.getViewModel().getGameKV().isLimitOpened = false
                    fragment.interactor.value.setMelderexLimitOpened(false)
                    fragment.context?.let { ToastUtil2.showCenteredToast(fragment.getString(R.string.melderex_patten_close)) }
                    fragment.findNavController().navigateUp()
                }
            }
            "3" -> {  
                if (passwordInputView.getPassword() != fragment.getViewModel().getGameKV().password) {
                    fragment.context?.let { ToastUtil2.showCenteredToast(fragment.getString(R.string.melderex_password_error)) }
                    passwordInputView.clearPassword()
                } else {
                    // The flow advances only after the old password matches.
                    fragment.type = "4"
                    fragment.binding.titleView.setText(fragment.getString(R.string.melderex_new_password_title))
                    fragment.binding.descView.setText(fragment.getString(R.string.melderex_new_password_des))
                    passwordInputView.clearPassword()
                    passwordInputView.requestInputFocus()
                }
            }
            "4" -> {  
                fragment.type = "5"
                // The new password is held in memory only; nothing is written until "5" confirms
                // it.
                fragment.inputPassword = passwordInputView.getPassword()
                fragment.binding.titleView.setText(fragment.getString(R.string.melderex_new_password_again_title))
                fragment.binding.descView.setText(fragment.getString(R.string.melderex_new_password_again_des))
                passwordInputView.clearPassword()
                passwordInputView.requestInputFocus()
            }
            "5" -> {  
                if (fragment.inputPassword != passwordInputView.getPassword()) {
                    fragment.context?.let { ToastUtil2.showCenteredToast(fragment.getString(R.string.melderex_password_diff)) }
                    passwordInputView.clearPassword()
                } else {
                    // Unlike "1", this branch only replaces the password and leaves the limit flag
                    // and interactor untouched.
                    fragment.getViewModel().getGameKV().putPassword(fragment.inputPassword)
                    fragment.context?.let { ToastUtil2.showCenteredToast(fragment.getString(R.string.melderex_change_success)) }
                    fragment.findNavController().navigateUp()
                }
            }
        }
    }
}
