/*
 * Builds the event database on top of the database handle held by Pandora.
 */
package app.event2

import app.events.Pandora
import app.eventdata.AppDatabase

class EventStorageInitializer : () -> AppDatabase {

    private val holder = Pandora

    override fun invoke(): AppDatabase {
        return AppDatabase(holder.database)
    }
}
