/*
 * Picks one of three schema steps by type, and the same type value sets both the version bounds
 * given to Migration and the branch migrate runs. Type 0 runs 3 to 4 and adds a column to
 * meta_app. Type 1 runs 11 to 12 and makes gid plus packageName unique in two tables. Type 2 runs
 * 7 to 8 and adds eventId to analytics_chain_info.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AgeClassIndexMigration(val type: Int) : Migration(
    when (type) {
        1 -> 11
        2 -> 7
        else -> 3
    },
    when (type) {
        1 -> 12
        2 -> 8
        else -> 4
    }
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        when (type) {
            0 -> database.execSQL("ALTER TABLE `meta_app` ADD COLUMN ageClass TEXT")
            1 -> {
                // Keeps only the row with the highest _id for each gid and packageName pair, so
                // the unique index on the next line does not fail on existing duplicates; for
                // example, rows 4 and 9 with the same pair leave only row 9.
                database.execSQL("DELETE FROM table_meta_app_info WHERE _id NOT IN (SELECT t.max_id FROM (SELECT max(_id) AS max_id FROM table_meta_app_info GROUP BY gid,packageName) AS t)")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_table_meta_app_info_gid_packageName` ON `table_meta_app_info` (`gid`, `packageName`)")
                // Same dedupe as above, run before its own unique index for the same reason.
                database.execSQL("DELETE FROM play_record_info WHERE _id NOT IN (SELECT t.max_id FROM (SELECT max(_id) AS max_id FROM play_record_info GROUP BY gid,packageName) AS t)")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_play_record_info_gid_packageName` ON `play_record_info` (`gid`, `packageName`)")
            }

            else -> database.execSQL("ALTER TABLE `analytics_chain_info` ADD `eventId` TEXT NOT NULL DEFAULT ''")
        }
    }
}
