/*
 * On click, resets the unread count to zero, opens the pair message dialog in the fragment's child
 * fragment manager and records a click event.
 */
package app.photo

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.editor.photo.FamilyMainFragment
import bratavel.message.PairMessageDialog

internal class PairMessageClickListener(val fragment: FamilyMainFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragment.updateUnreadCount(0)

        PairMessageDialog().show(
            fragment.childFragmentManager, "BrataVelMessageDialog"
        )

        EventTracker.trackEvent(EventCatalog.PAIR_MESSAGE_CLICK, "pagename" to "4")
    }
}
