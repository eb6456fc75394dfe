/*
 * Refreshes the fragment's follow UI on every call, even when no toast is wanted. Only when
 * showToast is set does it show a confirmation, and isFollowed picks the follow or unfollow text.
 */
package app.ugc.detail

import com.meta.box.R
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import com.meta.box.util.extension.showToastResIfAttached

/**
 * Handles follow operation result: updates UI state and shows a toast.
 */
class FollowToastHandler(
    private val fragment: UgcDetailFragmentV2,
) : Function2<Boolean, Boolean, Unit> {
    override fun invoke(isFollowed: Boolean, showToast: Boolean) {
        fragment.updateFollowState()
        if (showToast) {
            if (isFollowed) {
                fragment.showToastResIfAttached(R.string.ugc_detail_follow_ok)
            } else {
                fragment.showToastResIfAttached(R.string.ugc_detail_unfollow_ok)
            }
        }
    }
}
