/*
 * Records an edit-click analytics event with value 2, then sends the fragment to its UGC work
 * selection; used as a view click callback.
 */
package app.community.draft

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import com.meta.box.ui.community.post.PublishPostFragment

class EditClickListener(val fragment: PublishPostFragment) : Function1<View, Unit> {

    override fun invoke(p1: View) {
        EventTracker.trackWithPairs(EventCatalog.EDIT_CLICK, Pair("editclick", 2L))
        fragment.navigateToSelectUgcWork()
    }
}
