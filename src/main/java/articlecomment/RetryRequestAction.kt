/*
 * Retry callback that always reruns the dialog's first-view setup, with no network check.
 */
package articlecomment

class RetryRequestAction(private val dialog: ArticleCommentDetailDialog) : Function0<Unit> {
    override fun invoke() {
        dialog.onFirstViewCreated()
    }
}
