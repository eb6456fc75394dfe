package app.analytics

import com.meta.pandora.data.entity.Event

/** Sends an event a game reported by its kind, with the game's parameters. */
fun EventCatalog.reportGameEvent(kind: String, params: Map<String, Any?>) {
    EventTracker.trackEvent(Event(kind, kind), params)
}
