/*
 * Type 0 runs 18 to 19 and adds fileOriginalName to meta_app, ignoring any exception. Type 1 runs
 * 4 to 5. It creates table_lock_event, which is linked to table_lock_info by key. It then rebuilds
 * table_lock_info with key alone as the primary key, drops the event and cd columns and adds a
 * params column.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class LockEventMigration(val type: Int) : Migration(
    if (type == 1) 4 else 18,
    if (type == 1) 5 else 19
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        when (type) {
            0 -> try {
                database.execSQL("ALTER TABLE `meta_app` ADD COLUMN `fileOriginalName` TEXT DEFAULT NULL")
            } catch (_: Exception) {
            }

            else -> {
                // Event rows reference table_lock_info.key and are updated or deleted along with
                // it by the cascade rules; the table starts empty, because no event data is copied
                // into it.
                database.execSQL("CREATE TABLE IF NOT EXISTS `table_lock_event` (`key` TEXT NOT NULL, `event` TEXT NOT NULL, `cd` INTEGER NOT NULL, PRIMARY KEY(`key`, `event`), FOREIGN KEY(`key`) REFERENCES `table_lock_info`(`key`) ON UPDATE CASCADE ON DELETE CASCADE )")
                database.execSQL("CREATE TABLE IF NOT EXISTS `table_lock_info_MERGE_TABLE` (`key` TEXT NOT NULL, `isHit` INTEGER NOT NULL, `params` TEXT NOT NULL, `lastRequestTimestamp` INTEGER NOT NULL, PRIMARY KEY(`key`))")
                // params is filled with an empty string for every copied row, because the old
                // table has no such column and the new one is NOT NULL; event and cd are not
                // carried over.
                database.execSQL("INSERT INTO `table_lock_info_MERGE_TABLE` (`key`,`isHit`,`lastRequestTimestamp`,`params`) SELECT `table_lock_info`.`key`,`table_lock_info`.`isHit`,`table_lock_info`.`lastRequestTimestamp`,'' FROM `table_lock_info`")
                // The drop comes after the copy and before the rename, which needs the name to be
                // free.
                database.execSQL("DROP TABLE IF EXISTS `table_lock_info`")
                database.execSQL("ALTER TABLE `table_lock_info_MERGE_TABLE` RENAME TO `table_lock_info`")
            }
        }
    }
}
