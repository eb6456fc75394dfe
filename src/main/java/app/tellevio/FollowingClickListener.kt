/*
 * Handles a click on the following count of a profile page: it opens the relationship list when
 * allowed, and shows a privacy toast otherwise.
 */
package app.tellevio

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import com.meta.box.R
import com.meta.box.ui.community.homepage.TelleVioFragment
import app.navigation.CommunityNav
import app.util6.ToastUtil2

internal class FollowingClickListener(val fragment: TelleVioFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        // Without loaded homepage info, the click is dropped before any event is tracked.
        val info = fragment.viewModel.homepageInfoData.value ?: return
        EventTracker.trackEvent(EventCatalog.homepageFollowingClick)
        // Access is granted by any one of these: it is the user's own page, the user is a friend,
        // or the profile permits it.
        if (fragment.isSelf || fragment.friendInteractor.isFriend(fragment.homepageId) || info.canViewRelationship()) {
            CommunityNav.openUserFans(fragment, false, info.nickname ?: "", fragment.homepageId, info.attentionCount, info.fansCount)
        } else {
            ToastUtil2.showToastRes(R.string.privacy_sub_tips)
        }
    }
}
