/*
 * Click handler that navigates from the parental settings home to the game manager screen and then
 * tracks the open-click event.
 */
package app.parental

import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R
import com.meta.box.ui.parental.ParentalModelSettingHomeFragment

class OpenGameManagerEvent(private val fragment: ParentalModelSettingHomeFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        val navController = fragment.findNavController()
        navController.navigate(R.id.gameManagerFragment)
        EventTracker.trackEvent(EventCatalog.GAME_MANAGER_OPEN_CLICK)
    }
}
