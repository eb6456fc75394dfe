/*
 * Fragment-result callback that pushes a returned follow flag into the detail view model without a
 * toast.
 */
package app.ugc.detail

import android.os.Bundle
import com.meta.box.data.model.community.operate.FollowOperateResult
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

class FollowResultHandler(private val fragment: UgcDetailFragmentV2) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        // Nothing happens when the bundle lacks the parcelable or its follow flag is null.
        result.getParcelable<FollowOperateResult>("KEY_FOLLOW_BEAN")?.isFollow?.let {
            fragment.viewModel.updateFollowState(isFollowed = it, showToast = false)
        }
    }
}
