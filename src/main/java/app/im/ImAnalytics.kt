package app.im

import app.analytics.EventTracker
import com.meta.pandora.data.entity.Event

/**
 * Analytics of the IM side, reached through [instance] (MgsGameLaunchInterceptor tracks
 * "launch_game" when an MGS game starts). An event is sent by
 * its kind through the app's EventTracker.
 */
class ImAnalytics private constructor() {

    /** Sends the event [kind] with no parameters. */
    fun track(kind: String) {
        EventTracker.trackEvent(Event(kind))
    }

    companion object {
        val instance: ImAnalytics by lazy { ImAnalytics() }
    }
}
