package com.meta.box.function.metaverse

import android.database.Cursor
import app.dao.DaoHelper
import app.dao.DaoQueries
import app.dao.MetaAppDao
import app.dao.MyGameDao
import app.mgs.input.ShareUgcPublishDialog
import app.pager.RoleScreenshotShareDialog
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.toMyGameInfo
import org.koin.core.Koin
import org.koin.core.KoinApplication

/**
 * Only inserts rows that are missing. Existing rows are never updated, and ids of zero or below
 * are ignored.
 */
suspend fun saveMyGameInfo(myGameDao: MyGameDao, metaAppDao: MetaAppDao, metaAppInfoEntity: MetaAppInfoEntity, startTime: Long, lastPlayTime: Long, lastPlayTimeDuration: Long) {
    if (metaAppInfoEntity.id <= 0L) {
        return
    }
    if (!DaoQueries.exists(metaAppDao, metaAppInfoEntity.id)) {
        metaAppDao.insert(metaAppInfoEntity)
    }
    if (!DaoHelper.exists(myGameDao, metaAppInfoEntity.id)) {
        val myGameInfo = metaAppInfoEntity.toMyGameInfo()
        myGameInfo.updateTime = startTime
        myGameInfo.playGameCount = lastPlayTime
        // Milliseconds to whole seconds by integer division, e.g. 90500 becomes 90.
        myGameInfo.duration = lastPlayTimeDuration / 1000
        myGameDao.insert(myGameInfo)
    }
}
fun readStringOrEmpty(cursor: Cursor, columnIndex: Int): String {
    // Returns an empty string instead of null for SQL NULL columns.
    return if (cursor.isNull(columnIndex)) "" else cursor.getString(columnIndex)
}
object KoinHolder {
    var koinApplication: KoinApplication? = null
    val koin: Koin?
        get() = koinApplication?.koin
    var metaCache: ShareUgcPublishDialog? = null
    var metaRepository: RoleScreenshotShareDialog? = null
    val lock = Any()

    @JvmStatic
    fun <T : Any> injectLazy(type: Class<T>): Lazy<T> {
        return lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            (koin ?: error("KoinApplication has not been started")).get<T>(type.kotlin)
        }
    }
}
