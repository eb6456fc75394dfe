/*
 * Click handler that shares through the dialog's wayOther option; the view is ignored.
 */
package app.pager

import android.view.View

class ShareFourthOptionClickListener(val dialog: RoleScreenshotShareDialog) :
    Function1<View, Unit> {
    override fun invoke(p1: View) {
        dialog.share(dialog.wayOther)
    }
}
