/*
 * Tracks one of two events depending on whether the code is zero, and always sends version 2 with
 * it; for example, code 0 tracks EVENT_CODE_ZERO.
 */
package app.navigation

import app.analytics.EventCatalog
import app.analytics.EventTracker

object VersionEventTracker : Function1<Int, Unit> {
    override fun invoke(code: Int) {
        var versionEvent = 2
        val event =
            if (code == 0) EventCatalog.EVENT_CODE_ZERO else EventCatalog.EVENT_CODE_NONZERO
        EventTracker.trackWithPairs(event, Pair("version", versionEvent))
    }

}
