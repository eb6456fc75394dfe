/*
 * A stateless singleton that logs a work-shown event, with the work's id under gameid, on every
 * call.
 */
package com.meta.box.ui.editor.creatorcenter.stat

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.editor.UgcCreatorWork

object UgcWorkShowAction: (UgcCreatorWork) -> Unit {
    override fun invoke(work: UgcCreatorWork) {
        EventTracker.trackWithPairs(
            EventCatalog.CREATION_STAT_WORK_SHOW,
            "gameid" to work.id,
        )
    }
}
