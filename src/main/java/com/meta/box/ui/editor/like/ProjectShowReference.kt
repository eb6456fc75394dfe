/*
 * Logs a project-shown event for each UGC id it is called with, under the key ugcid.
 */
package com.meta.box.ui.editor.like

import app.analytics.EventCatalog
import app.analytics.EventTracker

class ProjectShowReference(private val fragment: QuaraLixFragment) : (String) -> Unit {
    override fun invoke(ugcId: String) {
        EventTracker.trackWithPairs(
            EventCatalog.UGC_PROJECT_SHOW,
            "ugcid" to ugcId,
        )
    }
}
