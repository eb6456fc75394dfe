/*
 * Click handler that dismisses the given UgcUserCardDialog, whatever view was clicked.
 */
package app.mgs.dialog

import android.view.View

class DialogDismissAction(private val dialog: UgcUserCardDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
