package app.pager

import android.view.View

/**
 * This is a click handler that passes dialog.prireNixWay to share. The view is unused.
 */
class ShareThirdOptionClickListener(val dialog: RoleScreenshotShareDialog) :
    Function1<View, Unit> {
    override fun invoke(p1: View) {
        dialog.share(dialog.prireNixWay)
    }
}
