/*
 * Shows or hides the create-island entry on the home screen as visibility changes. On show, it
 * tracks an event and then picks an icon from the homeCreateIsland toggle: value 1 reveals the top
 * icon and wires it to HomeMetaClick, and value 2 reveals the bottom icon and wires it to
 * HomeMetaClickSecond. On hide, both icons are removed whatever the toggle holds.
 */
package app.home

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone

internal class IslandVisibilityListener(private val homeFragment: HomeFragment) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (show) {
            EventTracker.trackEvent(EventCatalog.ISLAND_SHOW)
            // Toggle values other than 1 or 2 still record the show event but leave both icons
            // untouched.
            if (PandoraToggle.homeCreateIsland == 1) {
                val ivIsland = homeFragment.binding.islandIcon
                ivIsland.setVisibilityAnimatedPartial(false, 3)
                val clickableIsland = homeFragment.binding.islandIcon
                clickableIsland.setClickListener(HomeMetaClick(homeFragment))
            } else if (PandoraToggle.homeCreateIsland == 2) {
                val ivIslandBottom = homeFragment.binding.islandBottomIcon
                ivIslandBottom.setVisibilityAnimatedPartial(false, 3)
                val clickableIslandBottom = homeFragment.binding.islandBottomIcon
                clickableIslandBottom.setClickListener(HomeMetaClickSecond(homeFragment))
            }
        } else {
            val ivIsland = homeFragment.binding.islandIcon
            ivIsland.gone(true)
            val ivIslandBottom = homeFragment.binding.islandBottomIcon
            ivIslandBottom.gone(true)
        }
    }
}
