/*
 * Exposes LockInfoDao through ILockInfoDao. Writes and key lookups are forwarded directly, and the
 * DAO's LiveData for a key is turned into a plain callback registration.
 */
package com.meta.box.apisimpl.room

import androidx.annotation.Keep
import core.modules.data.room.dao.LockInfoDao
import com.meta.common.room.MetaDBHelper
import com.meta.common.room.bean.LockInfoEntity
import com.meta.shadow.apis.interfaces.room.ILockInfoDao

@Keep
class HostLockInfoDaoImpl : ILockInfoDao {
    /**
     * This is re-fetched from MetaDBHelper on every access because the getter has no backing
     * field.
     */
    private val dao: LockInfoDao
        get() = MetaDBHelper.getLockInfoDao()

    override fun syncInsertItems(items: MutableList<LockInfoEntity>) {
        dao.syncInsertItems(items)
    }

    override fun syncInsertItem(item: LockInfoEntity) {
        dao.syncInsertItem(item)
    }

    override fun syncUpdateItems(items: MutableList<LockInfoEntity>) {
        dao.syncUpdateItems(items)
    }

    override fun syncUpdateItem(item: LockInfoEntity) {
        dao.syncUpdateItem(item)
    }


    override fun syncDeleteItems(items: MutableList<LockInfoEntity>) {
        dao.syncDeleteItems(items)
    }

    override fun syncDeleteItem(item: LockInfoEntity) {
        dao.syncDeleteItem(item)
    }


    override fun syncInsertItems(vararg items: LockInfoEntity?) {
        dao.syncInsertItems(*items)
    }

    override fun syncUpdateItems(vararg items: LockInfoEntity?) {
        dao.syncUpdateItems(*items)
    }


    override fun syncDeleteItems(vararg items: LockInfoEntity?) {
        dao.syncDeleteItems(*items)
    }


    override fun syncGetAll(): MutableList<LockInfoEntity>? {
        return dao.syncGetAll()
    }

    override fun syncGetLockInfoByKey(key: String): LockInfoEntity? {
        return dao.syncGetLockInfoByKey(key)
    }

    /**
     * observeForever attaches the LockInfoObserver wrapper without a lifecycle owner, so it stays
     * active regardless of any screen's lifecycle. LiveData requires this call on the main thread
     * and delivers its current value, if any, right after registration. Each call adds a new
     * observer, even for a repeated key.
     */
    override fun registerLockInfoByKeyLiveDate(key: String, observer: (value: LockInfoEntity?) -> Unit) {
        dao.liveLockInfoByKey(key).observeForever(LockInfoObserver(observer))
    }
}
