/*
 * Back/clear control on the assist real-name form. While pendingFlag is set it tracks a clear
 * event, empties both inputs and re-runs setupEditTexts. Otherwise it finishes the activity.
 */
package realname

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import viewbinding.RealNameAuthBinding

class ClearOrExitClick(private val binding: RealNameAuthBinding, private val fragment: RealNameAssistFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        if (fragment.pendingFlag) {
            EventTracker.trackEvent(EventCatalog.REAL_NAME_CLEAR, "type" to 0)
            binding.identifyRealNameInput.setText("")
            binding.identifyNumberInput.setText("")
            fragment.setupEditTexts()
        } else {
            fragment.requireActivity().finish()
        }
    }
}
