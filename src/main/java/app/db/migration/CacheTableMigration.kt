/*
 * A Room migration whose constructor argument picks the step and the branch. 1 declares 6→7 and
 * adds black_limit_list to meta_app. 2 declares 14→15 and creates screen_record_video_info. Any
 * other value, 0 included, declares 12→13, and 0 rebuilds meta_app_cache.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class CacheTableMigration(private val version: Int) : Migration(when (version) { 1 -> 6; 2 -> 14; else -> 12 }, when (version) { 1 -> 7; 2 -> 15; else -> 13 }) {
    override fun migrate(database: SupportSQLiteDatabase) {
        when (version) {
            0 -> {
                // DROP then CREATE discards every cached row and replaces any older layout. An
                // error from either statement is discarded, and a failing DROP skips the CREATE.
                try {
                    database.execSQL("DROP TABLE IF EXISTS `meta_app_cache`")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `meta_app_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cacheKey` TEXT NOT NULL, `cacheValue` TEXT NOT NULL, `validTime` INTEGER NOT NULL, `modifyTime` INTEGER NOT NULL)")
                } catch (e: Exception) {
                }
            }

            1 -> {
                database.execSQL("ALTER TABLE `meta_app` ADD COLUMN `black_limit_list` TEXT DEFAULT NULL")
            }

            else -> {
                database.execSQL("CREATE TABLE IF NOT EXISTS `screen_record_video_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gameId` INTEGER NOT NULL, `appName` TEXT NOT NULL, `packageName` TEXT NOT NULL, `recordPath` TEXT NOT NULL, `videoDuration` INTEGER NOT NULL)")
            }
        }
    }
}
