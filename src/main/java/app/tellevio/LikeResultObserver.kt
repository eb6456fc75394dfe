/*
 * Reacts to a like outcome. On failure it toasts the message, or an empty string when that is
 * null. On success it rewrites the header's total like count and the space like count from the
 * cached homepage info.
 */
package app.tellevio

import com.meta.box.ui.community.homepage.TelleVioFragment
import com.meta.box.util.extension.showToast
import kotlinx.coroutines.semaphore.CommentUiHelper

class LikeResultObserver(val fragment: TelleVioFragment) : (Pair<Boolean, String?>?) -> Unit {
    override fun invoke(p1: Pair<Boolean, String?>?) {
        val success = p1?.first == true
        val message = p1?.second
        if (!success) {
            fragment.showToast(message.orEmpty())
        } else {
            // 更新 Header 里的喜欢数和主页获赞数
            fragment.binding.layoutHeader.tvLikeNum.text =
                CommentUiHelper.formatCount(fragment.viewModel.homepageInfoData.value?.totalLikeCount ?: 0L, null)
            fragment.binding.tvSpaceLikeNum.text =
                CommentUiHelper.formatCount(fragment.viewModel.homepageInfoData.value?.likeSpaceCount ?: 0L, null)
        }
    }
}
