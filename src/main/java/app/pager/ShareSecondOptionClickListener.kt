/*
 * Click handler that shares through the dialog's saveWay option; the view is ignored.
 */
package app.pager

import android.view.View

class ShareSecondOptionClickListener(val dialog: RoleScreenshotShareDialog) :
    Function1<View, Unit> {
    override fun invoke(p1: View) {
        dialog.share(dialog.saveWay)
    }
}
