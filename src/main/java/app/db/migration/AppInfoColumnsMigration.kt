/*
 * Adds one column per type: type 0 adds resType to meta_app for 2 to 3, type 1 adds isStudyModel
 * for 10 to 11, and type 2 adds installEnvStatus for 6 to 7.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AppInfoColumnsMigration(val type: Int) : Migration(
    when (type) {
        1 -> 10
        2 -> 6
        else -> 2
    },
    when (type) {
        1 -> 11
        2 -> 7
        else -> 3
    }
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        when (type) {
            0 -> database.execSQL("ALTER TABLE `meta_app` ADD COLUMN resType TEXT")
            // The NOT NULL column needs DEFAULT 0 so SQLite can fill rows that already exist.
            1 -> database.execSQL("ALTER TABLE `table_meta_app_info` ADD `isStudyModel` INTEGER NOT NULL DEFAULT 0")
            else -> database.execSQL("ALTER TABLE `table_meta_app_info` ADD `installEnvStatus` TEXT DEFAULT NULL")
        }
    }
}
