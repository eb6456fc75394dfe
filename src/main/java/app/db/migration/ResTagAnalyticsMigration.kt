/*
 * Type 1 runs 2 to 3 and creates analytics_chain_info. Type 0 runs 16 to 17 and adds resTag64 to
 * meta_app.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ResTagAnalyticsMigration(val type: Int) : Migration(
    if (type == 1) 2 else 16,
    if (type == 1) 3 else 17
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        when (type) {
            0 -> {
                // Any exception from the ALTER, such as a column that is already present, is
                // ignored, so migrate still returns normally.
                try {
                    database.execSQL("ALTER TABLE `meta_app` ADD COLUMN `resTag64` TEXT DEFAULT NULL")
                } catch (_: Exception) {
                }
            }

            else -> database.execSQL("CREATE TABLE IF NOT EXISTS `analytics_chain_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `kind` TEXT NOT NULL, `desc` TEXT NOT NULL, `map` TEXT, `timeStamp` INTEGER NOT NULL, `elapsedRealtime` INTEGER NOT NULL)")
        }
    }
}
