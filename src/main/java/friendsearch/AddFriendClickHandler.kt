/*
 * Handles child-view clicks in friend search result rows, and acts only when the tapped view is
 * the tvState button on a row that is not yet a mutual friend. In that case it logs the add-click
 * event with version 2 and opens the friend-application screen for that row's user.
 */
package friendsearch

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.FriendNavigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.R
import com.meta.box.data.model.im.FriendSearchInfo
import com.meta.box.ui.im.friendsearch.FriendSearchFragment

class AddFriendClickHandler(val fragment: FriendSearchFragment) :
    (BaseQuickAdapter<*, *>, View, Int) -> Unit {
    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val info = adapter.getItem(position) as FriendSearchInfo
        if (view.id == R.id.tvState && !info.bothFriend) {
            EventTracker.trackWithPairs(EventCatalog.EVENT_FRIEND_SEARCH_ADD_CLICK, "version" to 2)
            // A null avatar, nickname or game package is passed as an empty string; metaNumber and
            // uuid are passed unchanged.
            FriendNavigator.navigateToApplyFriend(
                fragment, info.avatar.orEmpty(),
                info.nickname.orEmpty(),
                info.metaNumber,
                info.uuid, info.gamePackageName.orEmpty()
            )
        }
    }
}
