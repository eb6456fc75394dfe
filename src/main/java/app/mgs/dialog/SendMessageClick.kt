/*
 * Click handler that sends the message field's contents through the dialog.
 */
package app.mgs.dialog

import android.view.View

internal class SendMessageClick(
    private val dialog: JalveRenDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.sendMessage(dialog.binding.etMgsMessage)
    }
}
