/*
 * Delegates IPlayRecordDao to the PlayRecordDao obtained from MetaDBHelper. It covers batch,
 * single and vararg writes plus play-record lookups by package name, time range or latest play.
 * Arguments reach the DAO unchanged and its nullable results are returned as they are, so empty or
 * missing rows surface exactly as the DAO reports them.
 */
package com.meta.box.apisimpl.room

import androidx.annotation.Keep
import core.modules.data.room.dao.PlayRecordDao
import com.meta.common.room.MetaDBHelper
import com.meta.common.room.bean.PlayRecordEntity
import com.meta.shadow.apis.interfaces.room.IPlayRecordDao

@Keep
class HostPlayRecordDaoImpl : IPlayRecordDao {
    /**
     * This getter has no backing field, so each call reads the DAO from MetaDBHelper anew.
     */
    private val dao: PlayRecordDao
        get() = MetaDBHelper.getPlayRecordDao()

    override fun syncInsertItems(items: MutableList<PlayRecordEntity>) {
        dao.syncInsertItems(items)
    }

    override fun syncInsertItem(item: PlayRecordEntity) {
        dao.syncInsertItem(item)
    }

    override fun syncUpdateItems(items: MutableList<PlayRecordEntity>) {
        dao.syncUpdateItems(items)
    }

    override fun syncUpdateItem(item: PlayRecordEntity) {
        dao.syncUpdateItem(item)
    }


    override fun syncDeleteItems(items: MutableList<PlayRecordEntity>) {
        dao.syncDeleteItems(items)
    }

    override fun syncDeleteItem(item: PlayRecordEntity) {
        dao.syncDeleteItem(item)
    }


    override fun syncInsertItems(vararg items: PlayRecordEntity?) {
        dao.syncInsertItems(*items)
    }

    override fun syncUpdateItems(vararg items: PlayRecordEntity?) {
        dao.syncUpdateItems(*items)
    }


    override fun syncDeleteItems(vararg items: PlayRecordEntity?) {
        dao.syncDeleteItems(*items)
    }


    override fun syncGetAll(): MutableList<PlayRecordEntity>? {
        return dao.syncGetAll()
    }

    /**
     * Returns the list of records for one package name, unlike syncGetRecordInfo, which also takes
     * a begin time and returns one record.
     */
    override fun getRecordInfoSync(packageName: String): MutableList<PlayRecordEntity>? {
        return dao.getRecordInfoSync(packageName)
    }

    override fun syncGetRecordInfo(packageName: String, beginPlayTime: Long): PlayRecordEntity? {
        return dao.syncGetRecordInfo(packageName, beginPlayTime)
    }

    /**
     * This range query has no package filter; begin and end are forwarded in that order, and
     * whether the bounds are inclusive is up to the DAO.
     */
    override fun syncGetRecordInfoss(
        begin: Long,
        end: Long
    ): MutableList<PlayRecordEntity>? {
        return dao.syncGetRecordInfoss(begin, end)
    }

    /**
     * Uses the same begin and end range as syncGetRecordInfoss, narrowed to one package name.
     */
    override fun syncGetRecordInfos(
        packageName: String,
        begin: Long,
        end: Long
    ): MutableList<PlayRecordEntity>? {
        return dao.syncGetRecordInfos(packageName, begin, end)
    }

    /**
     * Takes an Int in minutes and a Long in milliseconds and hands both to the DAO without any
     * conversion.
     */
    override fun syncQueryLatestPlay(timeMinute: Int, beginTimeMills: Long): PlayRecordEntity? {
        return dao.syncQueryLatestPlay(timeMinute, beginTimeMills)
    }

}
