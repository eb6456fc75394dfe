/*
 * Waits 100 ms, then asks the fragment's view model to delete the comment; it must be called from
 * a coroutine.
 */
package app.appraise

import kotlinx.coroutines.delay

internal class DeleteCommentCoroutine(
    private val fragment: GameAppraiseFragment,
    private val commentId: String
) {
    suspend fun deleteComment() {
        delay(100L)
        fragment.viewModel.deleteComment(commentId)
    }
}
