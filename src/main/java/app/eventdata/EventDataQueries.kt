/*
 * Implements EventDataStore over SQLDelight for the event_data table. Write methods run a
 * statement through the driver and then call notifyQueries, which makes every registered Query
 * re-run for its listeners. Read methods return Query objects whose SQL runs only when they are
 * executed. Each Query registers its listeners in one of the CopyOnWriteArrayLists, and each write
 * gathers the lists held by database.eventDataQueries.
 */
package app.eventdata

import app.config.EventData2
import app.config.EventDataStore
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList

class EventDataQueries(
  private val database: AppDatabase,
  private val driver: SqlDriver,
) : TransacterImpl(driver), EventDataStore {
  /**
   * Each list holds the live queries of one read method; copy-on-write lets listeners be added or
   * removed while a notification iterates.
   */
  private val dataQueries:
      CopyOnWriteArrayList<Query<*>> =
      java.util.concurrent.CopyOnWriteArrayList()

  private val listQueries:
      CopyOnWriteArrayList<Query<*>> =
      java.util.concurrent.CopyOnWriteArrayList()

  private val idQueries:
      CopyOnWriteArrayList<Query<*>> =
      java.util.concurrent.CopyOnWriteArrayList()

  private val queryListeners:
      CopyOnWriteArrayList<Query<*>> =
      java.util.concurrent.CopyOnWriteArrayList()

  /**
   * Removes every row with this uuid; zero matches is not an error, but the notification still
   * fires.
   */
  public override fun deleteByUuid(uuid: String) {
    driver.execute(
        identifier = 581764894,
        sql = "DELETE FROM event_data WHERE uuid = ?",
        parameters = 1
    ) {
      bindString(index = 1, string = uuid)
    }
    // Every query on event_data is notified after a change.
    notifyQueries(581764894) { database.eventDataQueries.queryListeners + database.eventDataQueries.dataQueries + database.eventDataQueries.listQueries + database.eventDataQueries.idQueries }
  }

  /**
   * count(id) always returns exactly one row, even on an empty table where it is 0, so the
   * non-null assertion holds.
   */
  public override fun getEventDataCount(): Query<Long> =
      Query(
          identifier = 665483668,
          queries = dataQueries,
          driver = driver,
          fileName = "AppDatabase.sq",
          label = "getEventDataCount",
          query = "SELECT count(id) FROM event_data",
          mapper = { it.getLong(index = 0)!! }
      )

  /**
   * SELECT * is read by position, so the mapper assumes the column order id, uuid, type,
   * timestamp, elapsedRealtime, params, retrySend, biz; only params (5) and biz (7) may be null.
   */
  public override fun getEventDataList(limit: Long): EventDataListQuery<EventData2> =
      EventDataListQuery(limit = limit) { EventData2(it.getLong(index = 0)!!, it.getString(index = 1)!!, it.getLong(index = 2)!!, it.getLong(index = 3)!!, it.getLong(index = 4)!!, it.getString(index = 5), it.getLong(index = 6)!!, it.getString(index = 7)) }

  /**
   * On an empty table this yields no row, so the caller must use a nullable result rather than
   * expect exactly one.
   */
  public override fun getLastEventDataId(): Query<Long> =
      Query(
          identifier = 619877056,
          queries = queryListeners,
          driver = driver,
          fileName = "AppDatabase.sq",
          label = "getLastEventDataId",
          query = "SELECT id FROM event_data ORDER BY id DESC LIMIT 1",
          mapper = { it.getLong(index = 0)!! }
      )

  /**
   * OR REPLACE makes a row that clashes with a unique constraint be replaced instead of failing
   * the insert.
   */
  public override fun insertEventData(
    id: Long,
    uuid: String,
    timestamp: Long,
    elapsedRealtime: Long,
    params: String?,
    retrySend: Long,
    biz: String?,
  ) {
    driver.execute(
        identifier = 1624958462,
        sql = "INSERT OR REPLACE INTO event_data (id,uuid,type,timestamp,elapsedRealtime,params,retrySend,biz) VALUES (?,?,?,?,?,?,?,?)",
        parameters = 8
    ) {
      bindLong(index = 1, long = id)
      bindString(index = 2, string = uuid)
      // The type column is always written as 1.
      bindLong(index = 3, long = 1L)
      bindLong(index = 4, long = timestamp)
      bindLong(index = 5, long = elapsedRealtime)
      // A null params or biz is bound as SQL NULL.
      bindString(index = 6, string = params)
      bindLong(index = 7, long = retrySend)
      bindString(index = 8, string = biz)
    }
    notifyQueries(1624958462) { database.eventDataQueries.queryListeners + database.eventDataQueries.dataQueries + database.eventDataQueries.listQueries + database.eventDataQueries.idQueries }
  }

  public override fun deleteById(id: Long) {
    driver.execute(
        identifier = 1654234430,
        sql = "DELETE FROM event_data WHERE id = ?",
        parameters = 1
    ) {
      bindLong(index = 1, long = id)
    }
    notifyQueries(1654234430) { database.eventDataQueries.queryListeners + database.eventDataQueries.dataQueries + database.eventDataQueries.listQueries + database.eventDataQueries.idQueries }
  }

  /**
   * Sets retrySend on every row sharing this uuid, not on a single row.
   */
  public override fun updateRetrySend(retrySend: Long, uuid: String) {
    driver.execute(
        identifier = 468140526,
        sql = "UPDATE event_data SET retrySend = ? WHERE uuid = ?",
        parameters = 2
    ) {
      bindLong(index = 1, long = retrySend)
      bindString(index = 2, string = uuid)
    }
    notifyQueries(468140526) { database.eventDataQueries.queryListeners + database.eventDataQueries.dataQueries + database.eventDataQueries.listQueries + database.eventDataQueries.idQueries }
  }

  /**
   * The limit is bound on each execute, so re-running after a notification keeps the same limit;
   * for example, a limit of 10 on a 3-row table returns 3 rows.
   */
  inner class EventDataListQuery<out T : Any>(
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(listQueries, mapper) {
    /**
     * Ascending id order returns the lowest ids first.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(
        identifier = 714466169,
        sql = "SELECT * FROM event_data ORDER BY id ASC LIMIT ?",
        parameters = 1
    ) {
      bindLong(index = 1, long = limit)
    }

    public override fun toString(): String = "AppDatabase.sq:getEventDataList"
  }
}
