/*
 * Type 1 runs 3 to 4 and creates table_lock_info, keyed on key and event together. Type 0 runs 17
 * to 18 and adds the 64-bit version name and code columns to meta_app.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AppVersion64LockInfoMigration(val type: Int) : Migration(
    if (type == 1) 3 else 17,
    if (type == 1) 4 else 18
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        when (type) {
            0 -> {
                // If either ALTER throws, for example because the column already exists, the
                // exception is ignored; a failure on the first statement also skips the second.
                try {
                    database.execSQL("ALTER TABLE `meta_app` ADD COLUMN `appVersionName64` TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE `meta_app` ADD COLUMN `appVersionCode64` INTEGER NOT NULL DEFAULT 0")
                } catch (_: Exception) {
                }
            }

            else -> database.execSQL("CREATE TABLE IF NOT EXISTS `table_lock_info` (`key` TEXT NOT NULL, `event` TEXT NOT NULL, `isHit` INTEGER NOT NULL, `cd` INTEGER NOT NULL, `lastRequestTimestamp` INTEGER NOT NULL, PRIMARY KEY(`key`, `event`))")
        }
    }
}
