/*
 * Handles the keyboard's Send action on the message field by closing the keyboard and sending the
 * message, and leaves every other action unhandled.
 */
package app.mgs.dialog

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.meta.box.util.extension.hideKeyboard

internal class MgsEditorActionListener(
    private val dialog: JalveRenDialog
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            dialog.binding.etMgsMessage.hideKeyboard()
            dialog.sendMessage(dialog.binding.etMgsMessage)
            // True marks the action as consumed, while false lets the default handling run.
            return true
        }
        return false
    }
}
