/*
 * Click handler that shares through the dialog's ootdWay option; the view is ignored.
 */
package app.pager

import android.view.View

class ShareFirstOptionClickListener(val dialog: RoleScreenshotShareDialog) :
    Function1<View, Unit> {
    override fun invoke(p1: View) {
        dialog.share(dialog.ootdWay)
    }
}
