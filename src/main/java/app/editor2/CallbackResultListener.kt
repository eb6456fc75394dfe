/*
 * Handles the creator protocol dialog's result once: it logs an event for the answer, passes the
 * raw value to the callback, then unregisters itself.
 */
package app.editor2

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.analytics.EventCatalog
import app.analytics.EventTracker

class CallbackResultListener(private val fragment: BaseEditorFragment, private val callback: (Int) -> Unit) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val refuse = result.getInt("UgcCreatorProtocolDialog", 0)
        // A value of 0, or a missing key, logs reject; 1 logs agree; any other value logs nothing.
        if (refuse != 0) {
            if (refuse == 1) {
                EventTracker.trackEvent(EventCatalog.UGC_PROTOCOL_AGREE)
            }
        } else {
            EventTracker.trackEvent(EventCatalog.UGC_PROTOCOL_REJECT)
        }
        callback(refuse)
        fragment.childFragmentManager.clearFragmentResultListener("UgcCreatorProtocolDialog")
    }
}
