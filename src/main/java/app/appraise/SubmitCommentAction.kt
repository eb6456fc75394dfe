/*
 * Starts a delete for an appraise reply or an appraise. When isComment is true, the work is handed
 * to DeleteGameAppraiseReplyJob in viewModelScope, with a null content passed as "". Otherwise,
 * DeleteCommentCoroutine.deleteComment runs in the view lifecycle scope, which is cancelled when
 * the fragment's view is destroyed.
 */
package app.appraise

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SubmitCommentAction(
    val fragment: GameAppraiseFragment,
    val commentId: String,
    val content: String?,
    val isComment: Boolean,
): () -> Unit {
    override fun invoke() {
        if (isComment) {
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch {
                DeleteGameAppraiseReplyJob(
                    viewModel,
                    content ?: "",
                    commentId
                )
            }
        } else {
            fragment.viewLifecycleOwner.lifecycleScope.launch { DeleteCommentCoroutine(fragment, commentId).deleteComment() }
        }
    }

}
