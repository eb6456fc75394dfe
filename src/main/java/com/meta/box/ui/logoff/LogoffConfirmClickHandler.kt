package com.meta.box.ui.logoff

import app.analytics.EventCatalog
import app.analytics.EventTracker

// Reports the choice made in the logoff dialog: 0 means confirm, any other value cancel.
object LogoffConfirmClickHandler : (Int) -> Unit {
    override fun invoke(clickType: Int) {
        // Any nonzero code, negative included, is reported as cancel; there is no third outcome.
        EventTracker.trackEvent(EventCatalog.LOGOFF_BIND_PHONE_CLICK, "click_type" to (if (clickType == 0) "confirm" else "cancel"))
    }
}
