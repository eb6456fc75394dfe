/*
 * Singleton callback that sends one RESOURCE_SHOW analytics event for each resid, with source "11"
 * and show_categoryid 4821 added to its map.
 */
package com.meta.box.ui.community.article

import app.analytics.EventCatalog
import app.analytics.EventTracker

object ArticleResidEventReporter : Function1<String, Unit> {
    override fun invoke(resid: String) {
        EventTracker.trackWithMap(EventCatalog.RESOURCE_SHOW, hashMapOf<String, Any>(
            "source" to "11",
            "resid" to resid
        ).apply { put("show_categoryid", 4821) })
    }
}
