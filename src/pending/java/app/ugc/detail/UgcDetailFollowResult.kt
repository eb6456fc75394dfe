/*
 * Callback for a finished follow or unfollow request: it refreshes the fragment's follow UI every
 * time and shows a toast only when the request succeeded.
 */
package app.ugc.detail

import com.meta.box.R
import com.meta.box.ui.detail.ugc.UgcDetailFragment
import com.meta.box.util.extension.showToastResIfAttached

/** 更新 follow UI → Toast */
class UgcDetailFollowResult(
    private val fragment: UgcDetailFragment
) : Function2<Boolean, Boolean, Unit> {

    override fun invoke(isFollowing: Boolean, success: Boolean) {
        fragment.updateFollowUi()
        if (success) {
            // isFollowing picks the follow message or the unfollow message.
            val msg = if (isFollowing) R.string.ugc_detail_follow_ok else R.string.ugc_detail_unfollow_ok
            fragment.showToastResIfAttached(msg)
        }
    }
}
