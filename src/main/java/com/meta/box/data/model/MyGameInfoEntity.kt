/*
 * Room entity for the meta_my_game table, one row per game keyed by gameId, holding download,
 * play-time, version and CDN data. Two extra properties are marked @Ignore and exist only in
 * memory. Equality and hashing use gameId alone, so rows for the same game compare equal whatever
 * their other fields hold.
 */
package com.meta.box.data.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "meta_my_game")
data class MyGameInfoEntity(
    @PrimaryKey
    val gameId: Long = 0L,                   // 游戏唯一标识
    var appDownCount: Long = 0L,             // 游戏下载次数
    var briefIntro: String? = null,          // 游戏简介
    var duration: Long = 0L,
    var fileSize: Long = 0L,
    var name: String? = null,
    var iconUrl: String? = null,
    var packageName: String? = null,
    var lastPlayTime: Long = 0L,             // 上次玩过时间
    var beginPlayTime: Long = 0L,
    var updateTime: Long = 0L,
    var loadPercent: Float = 0f,
    var cdnUrl: String? = "",
    var playGameCount: Long = 0L,            // 游戏玩过次数
    var gameFlag: Long = 0L,
    var gameVersionCode: Long = -1L,         // 游戏内部版本号
    var gameVersionName: String? = null      // 游戏版本名

) {

    /**
     * Not persisted by Room, so it resets to null whenever the row is read back from the table;
     * toString also leaves it out.
     */
    @Ignore
    var circleId: String? = null

    @Ignore
    var serverTime: Long = 0L

    // Equality only compares gameId
    override fun equals(other: Any?): Boolean {
        // A null argument passes this check because it matches the nullable type, and then
        // other?.gameId is null, so the result is false; any other type goes to the inherited
        // identity check.
        if (other !is MyGameInfoEntity?) return super.equals(other)
        return gameId == other?.gameId
    }

    /**
     * Kept in step with equals so equal entities land in the same hash bucket.
     */
    override fun hashCode(): Int {
        return gameId.hashCode()
    }

    override fun toString(): String {
        return "MyGameInfoEntity(gameId=$gameId, appDownCount=$appDownCount, briefIntro=$briefIntro, duration=$duration, fileSize=$fileSize, name=$name, iconUrl=$iconUrl, packageName=$packageName, lastPlayTime=$lastPlayTime, beginPlayTime=$beginPlayTime, updateTime=$updateTime, loadPercent=$loadPercent, cdnUrl=$cdnUrl, playGameCount=$playGameCount, gameFlag=$gameFlag, gameVersionCode=${gameVersionCode}, gameVersionName=${gameVersionName})"
    }


}
