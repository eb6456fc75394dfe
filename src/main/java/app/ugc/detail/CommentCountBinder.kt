/*
 * Ignores null counts. Otherwise it calls setVisibilityAnimatedPartial on the fragment's count
 * text and sets the text to the count formatted by CommentUiHelper.
 */
package app.ugc.detail

import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import kotlinx.coroutines.semaphore.CommentUiHelper

class CommentCountBinder(
    private val fragment: UgcDetailFragmentV2
) : (Long?) -> Unit {

    override fun invoke(commentCount: Long?) {
        commentCount ?: return
        val binding = fragment.binding
        binding.tvCommentCount.setVisibilityAnimatedPartial()
        binding.tvCommentCount.text = CommentUiHelper.formatCount(commentCount, null)
    }
}
