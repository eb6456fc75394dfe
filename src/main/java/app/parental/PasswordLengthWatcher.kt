/*
 * A text callback that enables the password fragment's next-step and close buttons only when the
 * text is exactly four characters long, and disables both otherwise.
 */
package app.parental

import com.meta.box.ui.parental.ParentalModelPasswordFragment

class PasswordLengthWatcher(private val fragment: ParentalModelPasswordFragment) : (String) -> Unit {
    override operator fun invoke(text: String) {
        text.let {
            if (it.length == 4) {
                fragment.binding.btnNextStep.isEnabled = true
                fragment.binding.btnClose.isEnabled = true
            } else {
                fragment.binding.btnNextStep.isEnabled = false
                fragment.binding.btnClose.isEnabled = false
            }
        }
    }
}
