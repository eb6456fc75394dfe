/*
 * Click handler that closes the soft keyboard on the message field, then hides the emoji panel.
 */
package app.mgs.dialog

import android.view.View
import com.meta.box.util.extension.hideKeyboard

internal class HideKeyboardClick(
    private val dialog: JalveRenDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.binding.etMgsMessage.hideKeyboard()
        dialog.hideEmojiPanel()
    }
}
