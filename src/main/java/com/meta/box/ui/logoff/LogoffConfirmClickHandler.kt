package com.meta.box.ui.logoff

import app.analytics.EventCatalog
import app.analytics.EventTracker
import androidx.camera.core.f0_2

// Reports the choice made in the logoff dialog: 0 means confirm, any other value cancel.
object LogoffConfirmClickHandler : (Int) -> Unit {
    override fun invoke(clickType: Int) {
        // Any nonzero code, negative included, is reported as cancel; there is no third outcome.
        f0_2.f("click_type", if (clickType == 0) "confirm" else "cancel", EventTracker, EventCatalog.LOGOFF_BIND_PHONE_CLICK)
    }
}
