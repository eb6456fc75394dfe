/*
 * Click handler that dismisses its PlayerInfoDialog, whichever view was clicked.
 */
package app.mgs.dialog

import android.view.View

internal class DismissDialogClick(
    private val dialog: PlayerInfoDialog
) : (View) -> Unit {
    override operator fun invoke(view: View) {
        dialog.dismiss()
    }
}
