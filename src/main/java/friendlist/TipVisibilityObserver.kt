/*
 * Applies each visibility emission to the bind-tip header. Every true value logs a show event,
 * including repeated ones, while false only hides the header.
 */
package friendlist

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.im.friendlist.FriendListFragment
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class TipVisibilityObserver(private val fragment: FriendListFragment) : Function1<Boolean, Unit> {
    override fun invoke(visible: Boolean) {
        if (visible) EventTracker.trackEvent(EventCatalog.BIND_TIP_SHOW)
        fragment.bindTipHeaderBinding.root.setVisibilityAnimatedPartial(visible)
    }
}
