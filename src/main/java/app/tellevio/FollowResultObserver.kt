/*
 * Reacts to the outcome of a follow request. On success it publishes a follow-change fragment
 * result carrying the user's fans info, plus a web-refresh result. On failure it shows the message
 * as a toast. Either way it then syncs the follow button and the header's fans count from the
 * cached homepage info.
 */
package app.tellevio

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import com.meta.box.data.model.community.UserFansResult
import com.meta.box.data.model.community.operate.FollowOperateResult
import com.meta.box.ui.community.homepage.TelleVioFragment
import com.meta.box.util.extension.setResult
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.util6.ToastUtil2

class FollowResultObserver(val fragment: TelleVioFragment) : (Pair<Boolean, String?>?) -> Unit {
    override fun invoke(p1: Pair<Boolean, String?>?) {
        val success = p1?.first == true
        val message = p1?.second
        val info = fragment.viewModel.homepageInfoData.value
        val lastIsFollow = info?.isLike == true
        if (success) {
            val result = Bundle()
            val userId = fragment.homepageId
            // The zoomed portrait is preferred, falling back to the plain portrait when it is
            // null.
            val fansInfo = UserFansResult.UserFansInfo(userId, info?.portraitZoom ?: info?.portrait, info?.nickname)
            val bean = FollowOperateResult(userId, fansInfo, lastIsFollow)
            result.putParcelable("KEY_FOLLOW_BEAN", bean)
            fragment.setFragmentResult(
                "RESULT_FOLLOW_CHANGE",
                result
            )

            // 通知网页刷新
            val callback = Bundle()
            callback.putString("reason", "follow_changed")
            fragment.setResult("RESULT_WEB_REFRESH", callback)
        } else {
            ToastUtil2.showToastIfNotEmpty(message)
        }
        fragment.updateFollowState(lastIsFollow)
        // 更新 Header 里的粉丝数
        fragment.binding.layoutHeader.tvFansNum.text =
            CommentUiHelper.formatCount(fragment.viewModel.homepageInfoData.value?.fansCount ?: 0L, null)
    }
}
