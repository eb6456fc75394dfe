/*
 * Handles the result of checking the parental password. Success turns the parental mode flag off
 * and leaves the screen. Failure shows an error and resets the input.
 */
package app.parental

import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.ui.parental.ParentalModelPasswordFragment

internal class ParentalPasswordResultHandler(
    private val fragment: ParentalModelPasswordFragment,
) : (Pair<Boolean, String?>) -> Unit {
    override fun invoke(result: Pair<Boolean, String?>) {
        if (result.first) {
            EventTracker.trackWithPairs(
                EventCatalog.PARENTAL_PASSWORD_RESULT, "result" to "success",
            )
            // getString needs an attached context, so the toast is skipped once the fragment is
            // detached.
            if (fragment.context != null) {
                ToastUtil2.showCenteredToast(fragment.getString(R.string.parental_close_parental_model_success))
            }
            // Writing false under parentalModelKey is what actually switches parental mode off.
            with(fragment.parentalManager.parentalModelKV) {
                mmkv.putBoolean(
                    parentalModelKey,
                    false,
                )
            }
            // Navigation only happens while the fragment is resumed.
            if (fragment.isResumed) {
                fragment.findNavController().navigateUp()
            }
        } else {
            EventTracker.trackWithPairs(
                EventCatalog.PARENTAL_PASSWORD_RESULT, "result" to "failed",
            )
            if (fragment.context != null) {
                // A message carried in the result is shown first; the built-in string is used only
                // when it is null.
                ToastUtil2.showCenteredToast(result.second ?: fragment.getString(R.string.melderex_password_diff))
            }
            fragment.binding.passwordLayout.clearInput()
            // The close button stays disabled until new input re-enables it elsewhere.
            fragment.binding.btnClose.isEnabled = false
        }
    }
}
