/*
 * Room entity for the meta_app_cache table, holding a string key/value pair with a validity length
 * in milliseconds. Companion factories turn seconds, minutes, hours, days or an absolute deadline
 * into that length.
 */
package com.meta.box.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.concurrent.TimeUnit
import kotlin.Pair

@Entity(tableName = "meta_app_cache")
data class CacheEntity(
    @PrimaryKey(autoGenerate = true) val id: Long? = 0, //PrimaryKey
    val cacheKey: String, //缓存的key
    val cacheValue: String, //缓存的value
    val validTime: Long = 0L, //有效时长
    var modifyTime: Long = 0L
) {
    /**
     * 是否已过期
     */
    fun isExpired(now: Long = System.currentTimeMillis()): Boolean {
        // Expiry counts from modifyTime. For example, modifyTime 1000 and validTime 500 give
        // expired from now 1500 onward, and validTime 0 counts as expired at once.
        return now - modifyTime >= validTime
    }

    companion object {
        fun ofSeconds(seconds: Long, pairs: Pair<String, String>): CacheEntity {
            return of(TimeUnit.SECONDS.toMillis(seconds), pairs)
        }

        fun ofMinutes(minutes: Long, pairs: Pair<String, String>): CacheEntity {
            return of(TimeUnit.MINUTES.toMillis(minutes), pairs)
        }

        fun ofHours(hours: Long, pairs: Pair<String, String>): CacheEntity {
            return of(TimeUnit.HOURS.toMillis(hours), pairs)
        }

        fun ofDays(days: Long, pairs: Pair<String, String>): CacheEntity {
            return of(TimeUnit.DAYS.toMillis(days), pairs)
        }

        fun ofExpire(time: Long, pairs: Pair<String, String>): CacheEntity {
            // A deadline already past gives a length of 0, so the entry is expired from the start.
            val t = time - System.currentTimeMillis()
            val isExpired = t < 0
            return of(if (isExpired) 0 else (if (t > Long.MAX_VALUE) Long.MAX_VALUE else t), pairs)
        }

        /**
         * A null id lets Room assign the key on insert. modifyTime stays 0 here, so expiry counts
         * from the epoch until a caller sets it.
         */
        fun of(time: Long, pairs: Pair<String, String>): CacheEntity {
            return CacheEntity(id = null, cacheKey = pairs.first, cacheValue = pairs.second, validTime = time)
        }

        /**
         * Blank key and value with zero validTime, so isExpired is true for any current time.
         */
        val EMPTY = CacheEntity(id = null, cacheKey = "", cacheValue = "")
    }
}
