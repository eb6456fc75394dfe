package app.event2

import app.events.Pandora
import db.DatabaseSessionImpl
import app.db.DatabaseSession

class EventStorageInitializer : () -> DatabaseSession {

    /**
     * Pandora is read only for its driver, when a session is built.
     */
    private val holder = Pandora

    /**
     * Builds a new session per call; EventStore's lazy invokes it once.
     */
    override fun invoke(): DatabaseSession {
        return DatabaseSessionImpl(holder.driver)
    }
}
