/*
 * Gives the dialog's message field focus, makes it focusable by touch as well as by key, and opens
 * the soft keyboard on it.
 */
package app.mgs.dialog

import com.meta.box.util.extension.showKeyboard

internal class JalveRenFocusCoroutine(
    private val dialog: JalveRenDialog
) {
    fun invoke() {
        val editText = dialog.binding.etMgsMessage
        editText?.apply {
            requestFocus()
            isFocusable = true
            isFocusableInTouchMode = true
        }
        editText.showKeyboard()
    }
}
