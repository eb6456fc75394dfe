/*
 * Reads a FollowOperateResult stored under KEY_FOLLOW_BEAN and updates the view model's follow
 * state without a toast. The key argument is ignored.
 */
package app.ugc.detail

import android.os.Bundle
import com.meta.box.data.model.community.operate.FollowOperateResult
import com.meta.box.ui.detail.ugc.UgcDetailFragment

/**
 * Handles the follow result bundle: updates follow state without a toast.
 */
class FollowResultBundleHandler(
    private val fragment: UgcDetailFragment,
) : Function2<String, Bundle, Unit> {
    override fun invoke(key: String, bundle: Bundle) {
        val followBean = bundle.getParcelable<FollowOperateResult>("KEY_FOLLOW_BEAN")
        // A missing bean or a null isFollow leaves the follow state unchanged.
        followBean?.isFollow?.let { isFollowed ->
            fragment.viewModel.updateFollowState(isFollowed, showToast = false)
        }
    }
}
