package app.event2

import storage.EventDao

class EventDaoInitializer(private val owner: EventStore): () -> EventDao {

    override fun invoke(): EventDao {
        // Reading database.value opens the shared session on first DAO access.
        return owner.database.value.eventDao
    }
}
