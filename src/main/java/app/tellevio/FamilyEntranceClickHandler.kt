/*
 * Reacts to a tap on a homepage's family entrance by logging a click event with an action code and
 * then opening a family page. A family with a real user takes precedence and opens the matched
 * user's page. Otherwise the viewer's own page opens the family screen directly, while someone
 * else's page first submits a family match request for that homepage id.
 */
package app.tellevio

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.CommunityNav
import app.navigation.NavigationHelper
import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.ui.community.homepage.TelleVioFragment
import org.koin.core.context.GlobalContext

/**
 * Handle family entrance click.
 */
internal class FamilyEntranceClickHandler(
    private val fragment: TelleVioFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        with(fragment) {
            // If no homepage data has loaded yet, the tap does nothing.
            val homepage = viewModel.homepageInfoData.value ?: return@with
            if (homepage.hasFamilyWithUser()) {
                EventTracker.trackEvent(EventCatalog.FAMILY_ENTRANCE_CLICK, "action" to "2")
                CommunityNav.openTelleVio(
                    fragment,
                    "homepage",
                    viewModel.homepageInfoData.value?.matchUser.orEmpty()
                )
                return@with
            }
            // On one's own page, an NPC family passes "my_match" as the source, and having no
            // family passes null.
            if (isSelf && homepage.hasFamilyWithNpc()) {
                EventTracker.trackEvent(EventCatalog.FAMILY_ENTRANCE_CLICK, "action" to "0")
                NavigationHelper.openRalviLia(fragment, 4L, "my_match")
            } else if (isSelf) {
                EventTracker.trackEvent(EventCatalog.FAMILY_ENTRANCE_CLICK, "action" to "0")
                NavigationHelper.openRalviLia(fragment, 4L, null)
            } else {
                EventTracker.trackEvent(EventCatalog.FAMILY_ENTRANCE_CLICK, "action" to "1")
                val interactor = GlobalContext.get().get<RalviLiaInteractor>()
                interactor.applyFamilyMatch(homepageId)
                NavigationHelper.openRalviLia(fragment, 4L, "my_match")
            }
        }
    }
}
