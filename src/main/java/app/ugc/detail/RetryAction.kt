package app.ugc.detail

import com.meta.box.ui.detail.ugc.UgcCommentDetailDialog

/**
 * Retries by running the dialog's first-view setup again.
 */
class RetryAction(private val fragment: UgcCommentDetailDialog) : Function0<Unit> {
    override fun invoke() {
        fragment.onFirstViewCreated()
    }
}
