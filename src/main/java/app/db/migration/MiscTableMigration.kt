/*
 * A Room migration whose constructor argument picks the step and the branch. 1 declares 5→6, 2
 * declares 13→14 and drops an index, and 3 declares 9→10 and takes the else branch. Any other
 * value, 0 included, declares 11→12, and 0 adds the game version columns.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MiscTableMigration(private val version: Int) : Migration(when (version) { 1 -> 5; 2 -> 13; 3 -> 9; else -> 11 }, when (version) { 1 -> 6; 2 -> 14; 3 -> 10; else -> 12 }) {
    override fun migrate(database: SupportSQLiteDatabase) {
        when (version) {
            0 -> {
                // Both columns share one try, so if the first ALTER throws, gameVersionName is
                // skipped and the error is discarded. Existing rows read gameVersionCode -1.
                try {
                    database.execSQL("ALTER TABLE `meta_my_game` ADD COLUMN `gameVersionCode` INTEGER NOT NULL DEFAULT -1")
                    database.execSQL("ALTER TABLE `meta_my_game` ADD COLUMN `gameVersionName` TEXT")
                } catch (e: Exception) {
                }
            }
            1 -> {
                try {
                    database.execSQL("ALTER TABLE `meta_im_user` ADD COLUMN nineBit TEXT")
                    database.execSQL("ALTER TABLE `meta_im_user` ADD COLUMN textColor TEXT")
                    database.execSQL("ALTER TABLE `meta_im_user` ADD COLUMN frameUrl TEXT")
                } catch (e: Exception) {
                }
                // The same ALTER appears in AppColumnsMigration's version-1 branch. If that branch
                // already added gameFlag, the duplicate-column error from this one is discarded.
                try {
                    database.execSQL("ALTER TABLE `meta_my_game` ADD COLUMN `gameFlag` INTEGER NOT NULL DEFAULT 0")
                } catch (e: Exception) {
                }
            }

            2 -> {
                database.execSQL("DROP INDEX IF EXISTS index_play_record_info_gid_packageName")
            }

            else -> {
                database.execSQL("ALTER TABLE `analytics_chain_info` ADD `retrySend` INTEGER NOT NULL DEFAULT 0")
            }
        }
    }
}
