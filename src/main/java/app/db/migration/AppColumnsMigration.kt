/*
 * Adds columns to Room tables, and the constructor argument chooses both the schema step and the
 * SQL that runs. 1 declares 4→5, 2 declares 12→13, 3 declares 8→9, and any other value, 0
 * included, declares 10→11. migrate branches on the same argument, so 3 runs the else branch, and
 * the two mappings must change together.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AppColumnsMigration(private val version: Int) : Migration(when (version) { 1 -> 4; 2 -> 12; 3 -> 8; else -> 10 }, when (version) { 1 -> 5; 2 -> 13; 3 -> 9; else -> 11 }) {
    override fun migrate(database: SupportSQLiteDatabase) {
        when (version) {
            0 -> {
                // 增加64的相关字段
                database.execSQL("ALTER TABLE `meta_app` ADD COLUMN `na64` TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE `meta_app` ADD COLUMN `fileSize64` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `meta_app` ADD COLUMN `centralDirectorySHA164` TEXT DEFAULT NULL")
            }

            1 -> {
                // Each ALTER has its own try. A failure here, such as resType already existing, is
                // discarded and gameFlag is still attempted.
                try {
                    database.execSQL("ALTER TABLE `meta_app` ADD COLUMN resType TEXT")
                } catch (e: Exception) {
                }
                try {
                    database.execSQL("ALTER TABLE `meta_my_game` ADD COLUMN `gameFlag` INTEGER NOT NULL DEFAULT 0")
                } catch (e: Exception) {
                }
            }

            2 -> {
                database.execSQL("ALTER TABLE `table_meta_app_info` ADD `iconHeadTag` TEXT DEFAULT NULL")
            }

            else -> {
                database.execSQL("ALTER TABLE `table_meta_app_info` ADD `na` TEXT DEFAULT NULL")
            }
        }
    }
}
