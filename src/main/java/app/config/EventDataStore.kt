package app.config

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * The queries on the event_data table that pandora keeps its unsent events in
 * (the SQLDelight queries of AppDatabase.sq; EventDataQueries runs them).
 */
interface EventDataStore : Transacter {
    fun getEventDataCount(): Query<Long>

    fun getEventDataList(limit: Long): Query<EventData2>

    fun getLastEventDataId(): Query<Long>

    fun insertEventData(
        id: Long,
        uuid: String,
        timestamp: Long,
        elapsedRealtime: Long,
        params: String?,
        retrySend: Long,
        biz: String?,
    )

    fun deleteById(id: Long)

    fun deleteByUuid(uuid: String)

    fun updateRetrySend(retrySend: Long, uuid: String)
}
