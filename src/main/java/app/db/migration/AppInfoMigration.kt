/*
 * Type 0 runs 15 to 16 and creates meta_recent_ugc_game. Type 1 runs 9 to 10 and adds two flags to
 * meta_app. Type 2 runs 1 to 2, creates play_record_info and rebuilds table_meta_app_info. The
 * rebuild copies rows into a new table, drops the old table and renames the new one into place,
 * which is the usual way to change a table's definition in SQLite.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// [type] selects both the version range and the schema step this instance runs.
class AppInfoMigration(val type: Int) :
    Migration(
        when (type) {
            1 -> 9
            2 -> 1
            else -> 15
        },
        when (type) {
            1 -> 10
            2 -> 2
            else -> 16
        }
    ) {
    override fun migrate(database: SupportSQLiteDatabase) {
        when (type) {
            0 -> {
                // Any error from this statement is caught and ignored, so migrate returns normally
                // whether or not the table was made; IF NOT EXISTS already covers a table that is
                // present.
                try {
                    database.execSQL("CREATE TABLE IF NOT EXISTS `meta_recent_ugc_game` (`id` INTEGER PRIMARY KEY NOT NULL, `packageName` TEXT, `gameName` TEXT, `gameCode` TEXT, `gameIcon` TEXT, `username` TEXT, `userAvatar` TEXT, `likeCount` INTEGER NOT NULL, `likeIt` INTEGER NOT NULL, `popularity` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `releaseTime` INTEGER NOT NULL, `visitTime` INTEGER NOT NULL)")
                } catch (_: Throwable) {
                }
            }

            1 -> {
                // Both columns are NOT NULL, so each needs DEFAULT 0 for SQLite to fill rows
                // already in meta_app.
                database.execSQL("ALTER TABLE `meta_app` ADD COLUMN `pcdnFlag` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `meta_app` ADD COLUMN `pcdnFlag64` INTEGER NOT NULL DEFAULT 0")
            }

            else -> {
                database.execSQL("CREATE TABLE IF NOT EXISTS `play_record_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gid` INTEGER NOT NULL, `packageName` TEXT, `beginPlayTime` INTEGER NOT NULL, `playTime` INTEGER NOT NULL)")
                // The insert below names its columns, so their order here does not have to match
                // the order in the old table.
                database.execSQL("CREATE TABLE IF NOT EXISTS `table_meta_app_info_MERGE_TABLE` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gid` INTEGER NOT NULL, `appName` TEXT, `displayName` TEXT, `packageName` TEXT, `apkUrl` TEXT, `cdnUrl` TEXT, `appVersionCode` INTEGER NOT NULL, `appVersionName` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `iconUrl` TEXT, `briefIntro` TEXT, `description` TEXT, `imageUrls` TEXT, `videos` TEXT, `tags` TEXT, `updateTime` INTEGER NOT NULL, `appDownCount` INTEGER NOT NULL, `rating` TEXT, `commentCount` INTEGER NOT NULL, `updateTimestamp` INTEGER NOT NULL, `isMyPlayed` INTEGER NOT NULL, `isInstalled` INTEGER NOT NULL, `totalPlayTime` INTEGER NOT NULL, `playCount` INTEGER NOT NULL)")
                // _id is inserted as NULL, so SQLite gives the copied rows fresh AUTOINCREMENT ids
                // in the order the SELECT returns them, rather than keeping the old ids; in the
                // new empty table three rows get 1, 2 and 3.
                database.execSQL("INSERT INTO `table_meta_app_info_MERGE_TABLE` (`gid`,`appName`,`displayName`,`packageName`,`apkUrl`,`cdnUrl`,`appVersionCode`,`appVersionName`,`fileSize`,`iconUrl`,`briefIntro`,`description`,`imageUrls`,`videos`,`tags`,`updateTime`,`appDownCount`,`rating`,`commentCount`,`updateTimestamp`,`isMyPlayed`,`isInstalled`,`totalPlayTime`,`playCount`,`_id`) SELECT `table_meta_app_info`.`gid`,`table_meta_app_info`.`appName`,`table_meta_app_info`.`displayName`,`table_meta_app_info`.`packageName`,`table_meta_app_info`.`apkUrl`,`table_meta_app_info`.`cdnUrl`,`table_meta_app_info`.`appVersionCode`,`table_meta_app_info`.`appVersionName`,`table_meta_app_info`.`fileSize`,`table_meta_app_info`.`iconUrl`,`table_meta_app_info`.`briefIntro`,`table_meta_app_info`.`description`,`table_meta_app_info`.`imageUrls`,`table_meta_app_info`.`videos`,`table_meta_app_info`.`tags`,`table_meta_app_info`.`updateTime`,`table_meta_app_info`.`appDownCount`,`table_meta_app_info`.`rating`,`table_meta_app_info`.`commentCount`,`table_meta_app_info`.`updateTimestamp`,`table_meta_app_info`.`isMyPlayed`,`table_meta_app_info`.`isInstalled`,`table_meta_app_info`.`totalPlayTime`,`table_meta_app_info`.`playCount`,NULL FROM `table_meta_app_info`")
                // The drop must come after the copy, or the rows are lost, and before the rename,
                // so the name table_meta_app_info is free.
                database.execSQL("DROP TABLE IF EXISTS `table_meta_app_info`")
                database.execSQL("ALTER TABLE `table_meta_app_info_MERGE_TABLE` RENAME TO `table_meta_app_info`")
            }
        }
    }
}
