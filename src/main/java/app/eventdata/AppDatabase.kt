package app.eventdata

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

/**
 * Pandora's event database (SQLDelight AppDatabase.sq): one table, event_data, whose columns
 * EventDataQueries reads in this order.
 */
class AppDatabase(driver: SqlDriver) : TransacterImpl(driver) {
    val eventDataQueries: EventDataQueries = EventDataQueries(this, driver)

    object Schema : SqlDriver.Schema {
        override val version: Int
            get() = 1

        override fun create(driver: SqlDriver) {
            driver.execute(
                null,
                """
                |CREATE TABLE event_data (
                |  id INTEGER NOT NULL PRIMARY KEY,
                |  uuid TEXT NOT NULL,
                |  type INTEGER NOT NULL,
                |  timestamp INTEGER NOT NULL,
                |  elapsedRealtime INTEGER NOT NULL,
                |  params TEXT,
                |  retrySend INTEGER NOT NULL,
                |  biz TEXT
                |)
                """.trimMargin(),
                0
            )
        }

        override fun migrate(driver: SqlDriver, oldVersion: Int, newVersion: Int) {
        }
    }
}
