/*
 * Reacts to each visibility flag for the island view of the HomeTabFragment. True always records
 * an island show event, but it reveals ivIsland and wires its click to IslandClickTracker only
 * when the homeCreateIsland toggle equals 1. False hides the view.
 */
package app.home

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone

internal class IslandVisibilityObserver(private val fragment: HomeTabFragment) : Function1<Boolean, Unit> {
    override fun invoke(visibility: Boolean) {
        if (visibility) {
            EventTracker.trackEvent(EventCatalog.ISLAND_SHOW)
            if (PandoraToggle.homeCreateIsland == 1) {
                fragment.binding.ivIsland.setVisibilityAnimatedPartial()
                fragment.binding.ivIsland.setClickListener(IslandClickTracker(fragment))
            }
        } else {
            fragment.binding.ivIsland.gone(true)
        }
    }
}
