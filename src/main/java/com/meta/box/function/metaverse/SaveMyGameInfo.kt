package com.meta.box.function.metaverse

import android.database.Cursor
import app.dao.DaoHelper
import app.dao.DaoQueries
import app.dao.MetaAppDao
import app.dao.MyGameDao
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.toMyGameInfo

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
