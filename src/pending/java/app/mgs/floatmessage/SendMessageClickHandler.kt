/*
 * Sends the typed text, clears the input, records the click, then closes the input state and
 * restarts the message job; blank or whitespace-only text does nothing.
 */
package app.mgs.floatmessage

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.mgs.message.MgsFloatMessageView

class SendMessageClickHandler(private val view: MgsFloatMessageView):(View)->Unit{
    override fun invoke(v: View) {
        if (!view.binding.input.text.toString().isBlank()) {
            view.listener.sendMessage(view.binding.input.text.toString())
            view.binding.input.setText("")
            EventTracker.trackWithMap(
                EventCatalog.SEND_MESSAGE_CLICK,
                hashMapOf<String, String>().apply {
                    // A missing gameid is recorded as an empty string, and a value that is not a
                    // String makes the cast throw.
                    this["gameid"] = view.listener.getTrackParams()["gameid"] as String? ?: ""
                    this["location"] = "1"
                }
            )
            view.listener.onToggle(false)
            view.showing.set(false)
            view.launchMessageJob()
        }
    }
}
