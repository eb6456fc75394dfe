/*
 * Handles a circle-choice click by logging the select-circle event, then navigating from the
 * publish fragment to the select_circle destination with no arguments or options.
 */
package app.community.draft

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.ui.community.post.PublishPostFragment
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.CommunityNav

class SelectCircleClickLambda(private val fragment: PublishPostFragment) : Function1<View, Unit> {
    override fun invoke(v: View) {
        EventTracker.trackEvent(EventCatalog.selectCircleClick)
        val navLazy = CommunityNav.userStoreLazy
        fragment.findNavController().navigate(R.id.select_circle, null, null)
    }
}
