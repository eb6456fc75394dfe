/*
 * Supplies the event queries from the owner's lazy database, forcing it on first call.
 */
package app.event2

import app.config.EventDataStore

class EventDaoInitializer(private val owner: EventStore): () -> EventDataStore {

    override fun invoke(): EventDataStore {
        return owner.database.value.eventDataQueries
    }
}
