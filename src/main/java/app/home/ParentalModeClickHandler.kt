/*
 * Handles a tap on the parental mode entry. It logs the entry-click event, then navigates from the
 * home fragment to the parental mode home destination with an empty gamePackageName argument.
 */
package app.home

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R

class ParentalModeClickHandler(
    private val fragment: HomeFragment
) : Function1<View, Unit> {

    override fun invoke(p1: View) {
        EventTracker.trackEvent(EventCatalog.PARENTAL_MODE_ENTRY_CLICK)
        val bundle = Bundle().apply { putString("gamePackageName", "") }
        fragment.findNavController().navigate(R.id.parentalModelHome, bundle)
    }
}
