/*
 * Reports a card click to analytics, sending the two invoked strings as the card_id_string and
 * card_name fields of the CARD_CLICK event.
 */
package app.editor.tab

import app.analytics.EventCatalog
import app.analytics.EventTracker

object CardClickLogger : Function2<String, String, Unit> {
    override fun invoke(key: String, value: String) {
        val event = EventCatalog.CARD_CLICK
        val pairs = arrayOf(
            "card_id_string" to key,
            "card_name" to value
        )
        EventTracker.trackWithPairs(event, *pairs)
    }
}
