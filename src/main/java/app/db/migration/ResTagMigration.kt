/*
 * A Room migration whose constructor argument picks the step and the branch. 1 declares 8→9 and
 * adds materialCode. 2 declares 16→17 and takes the else branch. Any other value, 0 included,
 * declares 14→15, and 0 adds resTag and tagIds to meta_app.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ResTagMigration(private val version: Int) : Migration(when (version) { 1 -> 8; 2 -> 16; else -> 14 }, when (version) { 1 -> 9; 2 -> 17; else -> 15 }) {
    override fun migrate(database: SupportSQLiteDatabase) {
        when (version) {
            0 -> {
                // 增加tag相关字段
                try {
                    database.execSQL("ALTER TABLE `meta_app` ADD COLUMN `resTag` TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE `meta_app` ADD COLUMN `tagIds` TEXT DEFAULT NULL")
                } catch (e: Exception) {
                }
            }

            1 -> {
                database.execSQL("ALTER TABLE `meta_app` ADD COLUMN `materialCode` TEXT DEFAULT NULL")
            }

            else -> {
                // 修改调整打点表字段
                database.execSQL("CREATE TABLE IF NOT EXISTS `plugin_ad_event_record` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `unitId` TEXT NOT NULL, `provider` TEXT NOT NULL, `adLibType` INTEGER NOT NULL, `adType` INTEGER NOT NULL, `strategyType` TEXT NOT NULL, `price` INTEGER NOT NULL, `pos` INTEGER NOT NULL, `isShow` INTEGER NOT NULL, `isExpired` INTEGER NOT NULL)")
                // The replacement table has the same columns and is created before
                // plugin_ad_event_record_entity is dropped. No rows are copied, so the new table
                // starts empty.
                database.execSQL("DROP TABLE IF EXISTS `plugin_ad_event_record_entity`")
            }
        }
    }
}
