/*
 * Handles a click by logging a back-click event tagged with the circle name from the fragment
 * args, then running the same back handling as a system back press.
 */
package app.community.draft

import android.view.View
import com.meta.box.ui.community.post.PublishPostFragment
import app.analytics.EventCatalog
import app.analytics.EventTracker

class CircleClickTrackLambda(private val fragment: PublishPostFragment) : Function1<View, Unit> {
    override fun invoke(v: View) {
        EventTracker.trackWithPairs(EventCatalog.publishBackClick, "gamecirclename" to fragment.args?.prireNixName.toString())
        PublishPostFragment.handleBack(fragment)
    }
}
