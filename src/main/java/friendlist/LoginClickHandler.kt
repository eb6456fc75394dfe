/*
 * On a tap of the login prompt, logs the click event and then opens account settings with the
 * friend list recorded as the source.
 */
package friendlist

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.LoginNav
import com.meta.box.data.model.LoginSource
import com.meta.box.ui.im.friendlist.FriendListFragment

class LoginClickHandler(private val fragment: FriendListFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        EventTracker.trackEvent(EventCatalog.BIND_TIP_LOGIN_CLICK)
        LoginNav.openAccountSetting(fragment = fragment, source = LoginSource.FRIEND)
    }
}
