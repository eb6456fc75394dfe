/*
 * Handles a click by logging CLOUD_CLICK, then navigating the fragment to the ZenvaDex screen with
 * needBack set to true.
 */
package editor.create

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.navigateToZenvaDex

class CloudClickCallback(val fragment: EditorCreateMineFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        EventTracker.trackEvent(EventCatalog.CLOUD_CLICK)
        fragment.navigateToZenvaDex(needBack = true)
    }
}
