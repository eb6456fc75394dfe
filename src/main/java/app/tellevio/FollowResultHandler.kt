/*
 * Applies a follow or unfollow result from a fragment result bundle to the homepage info in the
 * view model, updating the follow flag and counters, then sets the LiveData again so observers
 * redraw.
 */
package app.tellevio

import android.os.Bundle
import com.meta.box.data.model.community.operate.FollowOperateResult
import com.meta.box.ui.community.homepage.TelleVioFragment

class FollowResultHandler(
    private val fragment: TelleVioFragment
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        bundle.getParcelable<FollowOperateResult>("KEY_FOLLOW_BEAN")
            ?.let { bean ->
                val viewModel = fragment.viewModel
                // On the attention page a change moves the following count; elsewhere it moves the
                // shown user's fan count and isLike flag.
                val isAttentionPage = fragment.isAttentionPage()
                val currentUuid = fragment.homepageId
                val isPageUser = bean.otherUuid == currentUuid
                val liveData = viewModel.homepageInfoLiveData
                val info = liveData.value
                // 只有关注状态真正变化时才更新计数
                if (info != null && (isPageUser || isAttentionPage) && bean.isFollow != null && info.isLike != bean.isFollow) {
                    if (bean.isFollow == true) {
                        if (!isAttentionPage) {
                            info.isLike = true
                            info.fansCount = info.fansCount + 1L
                        } else {
                            info.attentionCount = info.attentionCount + 1L
                        }
                    } else {
                        if (!isAttentionPage) {
                            info.isLike = false
                            val count = info.fansCount - 1L
                            // Clamped at zero, so an unfollow at 0 fans leaves 0 rather than -1.
                            info.fansCount = if (count >= 0L) count else 0L
                        } else {
                            val count = info.attentionCount - 1L
                            info.attentionCount = if (count >= 0L) count else 0L
                        }
                    }
                    // Setting the same object again is what notifies observers; the field writes
                    // above alone do not.
                    liveData.value = info
                }
            }
    }
}
