/*
 * Applies a follow or unfollow result, read from the "KEY_FOLLOW_BEAN" entry of a fragment-result
 * Bundle, to the author list held by the fragment's viewModel. A missing entry, otherUuid,
 * isFollow or list ends the call with nothing changed.
 */
package app.dradetix

import android.os.Bundle
import com.meta.box.data.model.community.operate.FollowOperateResult
import com.meta.box.ui.solrerix.home.more.DradeTixMoreFragment

class FollowResultListener(
    private val fragment: DradeTixMoreFragment
) : (String, Bundle) -> Unit {

    /**
     * 关注、取消关注结果监听
     */
    override fun invoke(requestKey: String, bundle: Bundle) {
        bundle.getParcelable<FollowOperateResult>(
            "KEY_FOLLOW_BEAN"
        )?.let {
            val otherUuid = it.otherUuid ?: return@let
            val isFollow = it.isFollow ?: return@let
            val authors = fragment.viewModel.list.value?.second ?: return@let
            for (item in authors) {
                if (item.uuid == otherUuid) {
                    // Only the first author with that uuid is changed, on the object the list
                    // holds.
                    item.followed = isFollow
                    break
                }
            }
        }
    }
}
