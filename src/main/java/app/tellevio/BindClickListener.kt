/*
 * Click handler for a logged-in user: it records a binding-type click event and then opens account
 * settings with the MINE_TOP login source.
 */
package app.tellevio

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.LoginNav
import com.meta.box.data.model.LoginSource
import com.meta.box.ui.community.homepage.TelleVioFragment

class BindClickListener(
    private val fragment: TelleVioFragment
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // A logged-out user gets no response, so no tracking and no navigation happen.
        if (!fragment.accountInteractor.isLoggedIn()) return

        EventTracker.trackWithPairs(
            EventCatalog.MINE_TO_LOGIN_CLICK,
            "page_type" to "binding",
            "type" to 1,
        )
        LoginNav.openAccountSetting(fragment, LoginSource.MINE_TOP)
    }
}
