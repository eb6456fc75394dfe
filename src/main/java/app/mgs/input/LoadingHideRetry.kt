/*
 * Hides the loading view with showLoading(false), then restarts the dialog's work through
 * startJob.
 */
package app.mgs.input

import com.meta.box.ui.view.LoadingView

class LoadingHideRetry(val from: LoadingView, val dialog: ShareUgcPublishDialog) :
    Function0<Unit> {
    override fun invoke() {
        from.showLoading(false)
        dialog.startJob()
    }
}
