/*
 * Handles a click on the parental time-management entry by logging an analytics event and then
 * opening the game-setting destination with the time-management status as its argument.
 */
package app.parental

import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R
import com.meta.box.ui.parental.ParentalModelSettingFragmentArgs
import com.meta.box.ui.parental.GameManageStatus
import com.meta.box.ui.parental.ParentalModelSettingHomeFragment

internal class TimeManageClickHandler(
    private val fragment: ParentalModelSettingHomeFragment
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        EventTracker.trackEvent(EventCatalog.parentalTimeManageClick)
        // The status travels as a navigation-args bundle, so the target screen reads MANAGE_TIME
        // from its arguments.
        val bundle = ParentalModelSettingFragmentArgs(GameManageStatus.MANAGE_TIME).toBundle()
        // findNavController needs the fragment to be hosted in a navigation graph; otherwise the
        // call throws.
        fragment.findNavController().navigate(R.id.parentalModelGameSetting, bundle, null)
    }
}
