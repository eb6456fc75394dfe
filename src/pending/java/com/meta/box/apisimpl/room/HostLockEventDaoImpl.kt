/*
 * Wraps LockEventDao from MetaDBHelper behind ILockEventDao. Each list, single-item and vararg
 * write, and each lookup by event, key or both, goes to the DAO unchanged. Nothing is cached or
 * transformed, so callers see the DAO's own results, nulls and exceptions.
 */
package com.meta.box.apisimpl.room

import androidx.annotation.Keep
import core.modules.data.room.dao.LockEventDao
import com.meta.common.room.MetaDBHelper
import com.meta.common.room.bean.LockEventEntity
import com.meta.shadow.apis.interfaces.room.ILockEventDao

@Keep
class HostLockEventDaoImpl : ILockEventDao {
    /**
     * This is resolved on each access through the getter, so the class keeps no reference to the
     * database between calls.
     */
    private val dao: LockEventDao
        get() = MetaDBHelper.getLockEventDao()

    override fun syncInsertItems(items: MutableList<LockEventEntity>) {
        dao.syncInsertItems(items)
    }

    override fun syncInsertItem(item: LockEventEntity) {
        dao.syncInsertItem(item)
    }

    override fun syncUpdateItems(items: MutableList<LockEventEntity>) {
        dao.syncUpdateItems(items)
    }

    override fun syncUpdateItem(item: LockEventEntity) {
        dao.syncUpdateItem(item)
    }


    override fun syncDeleteItems(items: MutableList<LockEventEntity>) {
        dao.syncDeleteItems(items)
    }

    override fun syncDeleteItem(item: LockEventEntity) {
        dao.syncDeleteItem(item)
    }


    /**
     * Spreads the vararg array into the DAO's vararg method; a call with no arguments hands it an
     * empty array.
     */
    override fun syncInsertItems(vararg items: LockEventEntity?) {
        dao.syncInsertItems(*items)
    }

    override fun syncUpdateItems(vararg items: LockEventEntity?) {
        dao.syncUpdateItems(*items)
    }


    override fun syncDeleteItems(vararg items: LockEventEntity?) {
        dao.syncDeleteItems(*items)
    }


    override fun syncGetAll(): MutableList<LockEventEntity>? {
        return dao.syncGetAll()
    }

    override fun syncGetLockEventByEvent(event: String): MutableList<LockEventEntity>? {
        return dao.syncGetLockEventByEvent(event)
    }

    override fun syncGetLockEventByKey(key: String): MutableList<LockEventEntity>? {
        return dao.syncGetLockEventByKey(key)
    }

    /**
     * Returns a single nullable entity, unlike the key-only and event-only lookups, which return
     * lists.
     */
    override fun syncGetLockEventByKeyAndEvent(key: String, event: String): LockEventEntity? {
        return dao.syncGetLockEventByKeyAndEvent(key, event)
    }

}
