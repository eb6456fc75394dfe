/*
 * On a tap of the tip's close control, logs the close event and then hides the whole bind-tip
 * header.
 */
package friendlist

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.im.friendlist.FriendListFragment
import com.meta.box.util.extension.gone

class TipDismissClickHandler(private val fragment: FriendListFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        EventTracker.trackEvent(EventCatalog.BIND_TIP_CLOSE_CLICK)
        fragment.bindTipHeaderBinding.root.gone(true)
    }
}
