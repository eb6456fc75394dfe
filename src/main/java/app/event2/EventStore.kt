/*
 * Wraps the event table queries behind methods that log and swallow every failure. The queries
 * object is created lazily from a lazily created database, so neither exists until the first call.
 */
package app.event2

import app.config.EventData2
import app.pandora.Log2
import app.pandora.PandoraJsonUtils

/**
 * 事件持久化接口
 */
class EventStore {
    val database = lazy(EventStorageInitializer())
    val eventDao by lazy(EventDaoInitializer(this))

    /**
     * 获取事件数量
     */
    fun count(): Long {
        // Returns 0 both when the query gives no row and when it throws.
        val res = kotlin.runCatching {
            eventDao.getEventDataCount().executeAsOneOrNull() ?: 0L
        }
        res.exceptionOrNull()?.let { Log2.logError(it) }
        return res.getOrDefault(0L)
    }

    /**
     * 删除事件
     */
    fun delete(events: List<EventData2>) {
        // Each row is deleted by id on its own, so one failure does not stop the rest.
        for (event in events) {
            kotlin.runCatching {
                eventDao.deleteById(event.id)
            }.onFailure {
                Log2.logError(it)
            }
        }
    }

    /**
     * 更新事件数据
     */
    fun update(events: List<EventData2>) {
        for (event in events) {
            kotlin.runCatching {
                // Matches by uuid and stores the in-memory count plus one, e.g. retrySend 2 is
                // written as 3.
                eventDao.updateRetrySend(event.retrySend + 1, event.uuid)
            }.onFailure {
                Log2.logError(it)
            }
        }
    }

    /**
     * 插入单个事件
     */
    fun insert(data: EventData2) {
        kotlin.runCatching {
            eventDao.insertEventData(
                data.id,
                data.uuid,
                data.timestamp,
                data.elapsedRealtime,
                PandoraJsonUtils.serializer.base64Encode(data.params),
                data.retrySend,
                data.biz
            )
        }.onFailure {

            Log2.logError(it)
        }
    }
}
