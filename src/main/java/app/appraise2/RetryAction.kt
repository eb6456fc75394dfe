/*
 * Retry action that reloads the comment detail without any network check.
 */
package app.appraise2

import com.meta.box.ui.detail.appraise.detail.AppraiseDetailDialog

class RetryAction(private val dialog: AppraiseDetailDialog) : () -> Unit {

    override fun invoke() {
        dialog.loadAppraiseDetail()
    }
}
