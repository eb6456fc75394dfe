/*
 * A second click handler that also cancels the dialog, ignoring the view.
 */
package app.pager

import android.view.View

class CancelClickListenerB(val dialog: RoleScreenshotShareDialog) :
    Function1<View, Unit> {
    override fun invoke(p1: View) {
        dialog.cancel()
    }
}
