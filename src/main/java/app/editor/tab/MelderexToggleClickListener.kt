/*
 * A click handler usable as a plain (View) -> Unit: it tracks the toggle-click event, then
 * navigates the fragment's nav controller to the toggle destination with no arguments or
 * navigation options.
 */
package app.editor.tab

import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R

class MelderexToggleClickListener(private val fragment: BaseEditorMainFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        EventTracker.trackEvent(EventCatalog.CLICK_MELDEREX_TOGGLE)
        fragment.findNavController().navigate(
            R.id.melderex_toggle_fragment,
            null,
            null
        )
    }
}
