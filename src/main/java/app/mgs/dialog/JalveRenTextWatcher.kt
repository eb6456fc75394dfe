/*
 * Watches the message field so that after each change the send button is enabled only for
 * non-blank text, and the text is passed to the input listener unless emojiEnabled is set.
 */
package app.mgs.dialog

import android.text.Editable
import android.text.TextWatcher

internal class JalveRenTextWatcher(
    private val dialog: JalveRenDialog
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        val text = dialog.binding.etMgsMessage.text.toString()
        val isBlank = text.isBlank()
        dialog.binding.tvSendMessage.isEnabled = !isBlank
        val listener = dialog.inputListener
        // A missing listener skips the notice, but the flag below is still cleared.
        if (listener != null && !dialog.emojiEnabled) {
            listener.onNotice(dialog.binding.etMgsMessage.text.toString())
        }
        // The flag is cleared after every change, so it suppresses the notice for that one change
        // only.
        dialog.emojiEnabled = false
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
}
