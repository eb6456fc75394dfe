/*
 * Click handler that closes the given UserReportDialog, whichever view was clicked.
 */
package app.mgs.dialog

import android.view.View

/** Dismiss button click */
class DismissClick(private val dialog: UserReportDialog) : Function1<View, Unit> {

    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
