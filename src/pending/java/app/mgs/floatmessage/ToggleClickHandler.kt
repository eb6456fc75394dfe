/*
 * Flips view.showing, passes the new state to the listener, and restarts the message job only when
 * the input is closed.
 */
package app.mgs.floatmessage

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.mgs.message.MgsFloatMessageView

class ToggleClickHandler(private val view: MgsFloatMessageView):(View)->Unit {

    override fun invoke(v: View) {
        val newShowStatus = !view.showing.get()
        view.listener.onToggle(newShowStatus)
        view.showing.set(newShowStatus)
        if(!newShowStatus){
            view.launchMessageJob()
        }
        // The click is tracked whether the input opens or closes.
        EventTracker.trackWithMap(
            EventCatalog.TOGGLE_INPUT_CLICK,
            view.listener.getTrackParams()
        )
    }

}
