package app.gamedetail

import realname.RealNameDialog

/**
 * Set on the real-name dialog that clickStartGame shows; once it is dismissed the page drops its
 * reference to it.
 */
class RealNameDismissListener(private val fragment: BaseGameDetailFragment) : RealNameDialog.DismissListener {
    override fun onDismiss(isClickClose: Boolean) {
        fragment.loadingDialog = null
    }
}
