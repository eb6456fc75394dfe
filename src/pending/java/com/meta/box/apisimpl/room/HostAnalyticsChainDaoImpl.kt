/*
 * Adapts the host's AnalyticsChainDao to IAnalyticsChainDao, forwarding inserts, updates, deletes
 * and queries one-to-one. The DAO is fetched from MetaDBHelper on every access, so this object
 * holds no database handle. Nothing here switches threads, so each call runs on the caller's
 * thread.
 */
package com.meta.box.apisimpl.room

import androidx.annotation.Keep
import core.modules.data.room.dao.AnalyticsChainDao
import com.meta.common.room.MetaDBHelper
import com.meta.common.room.bean.AnalyticsChainEntity
import com.meta.shadow.apis.interfaces.room.IAnalyticsChainDao

@Keep
class HostAnalyticsChainDaoImpl : IAnalyticsChainDao {
    /**
     * This is a custom getter without a backing field, so each use calls
     * MetaDBHelper.getAnalyticsChainDao() again instead of caching it.
     */
    private val dao: AnalyticsChainDao
        get() = MetaDBHelper.getAnalyticsChainDao()

    override fun syncInsertItems(items: MutableList<AnalyticsChainEntity>) {
        dao.syncInsertItems(items)
    }

    override fun syncInsertItem(item: AnalyticsChainEntity) {
        dao.syncInsertItem(item)
    }

    override fun syncUpdateItems(items: MutableList<AnalyticsChainEntity>) {
        dao.syncUpdateItems(items)
    }

    override fun syncUpdateItem(item: AnalyticsChainEntity) {
        dao.syncUpdateItem(item)
    }


    override fun syncDeleteItems(items: MutableList<AnalyticsChainEntity>) {
        dao.syncDeleteItems(items)
    }

    override fun syncDeleteItem(item: AnalyticsChainEntity) {
        dao.syncDeleteItem(item)
    }


    /**
     * This is the vararg overload: the spread operator hands the array on, so null elements reach
     * the DAO unfiltered.
     */
    override fun syncInsertItems(vararg items: AnalyticsChainEntity?) {
        dao.syncInsertItems(*items)
    }

    override fun syncUpdateItems(vararg items: AnalyticsChainEntity?) {
        dao.syncUpdateItems(*items)
    }


    override fun syncDeleteItems(vararg items: AnalyticsChainEntity?) {
        dao.syncDeleteItems(*items)
    }


    override fun syncGetAll(): MutableList<AnalyticsChainEntity>? {
        return dao.syncGetAll()
    }

    /**
     * The limit is passed straight through; its meaning and the row order come from the DAO's
     * query.
     */
    override fun getAnalyticsChain(limit: Long): MutableList<AnalyticsChainEntity>? {
        return dao.getAnalyticsChain(limit)
    }

    override fun getCount(): Int {
        return dao.getCount()
    }

    /**
     * Uses the same Long limit pass-through as getAnalyticsChain, but delegates to the DAO's
     * timestamp-based query.
     */
    override fun getAnalyticsChainByTimeStamp(limit: Long): MutableList<AnalyticsChainEntity>? {
        return dao.getAnalyticsChainByTimeStamp(limit)
    }


}
