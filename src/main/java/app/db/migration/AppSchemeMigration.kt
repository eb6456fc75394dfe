/*
 * A Room migration whose constructor argument fixes both the version step and the branch. 1
 * declares 7→8 and adds the two content-type columns. 2 declares 15→16 and takes the else branch.
 * Any other value, 0 included, declares 13→14, and 0 adds the scheme columns to meta_app.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AppSchemeMigration(private val version: Int) : Migration(when (version) { 1 -> 7; 2 -> 15; else -> 13 }, when (version) { 1 -> 8; 2 -> 16; else -> 14 }) {
    override fun migrate(database: SupportSQLiteDatabase) {
        when (version) {
            0 -> {
                // scheme跳起相关字段
                database.execSQL("ALTER TABLE `meta_app` ADD COLUMN `mainGameId` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `meta_app` ADD COLUMN `schemeGamePkg` TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE `meta_app` ADD COLUMN `schemeGameExpand` TEXT DEFAULT NULL")
            }

            1 -> {
                database.execSQL("ALTER TABLE `meta_app` ADD COLUMN `contentType2` TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE `meta_app` ADD COLUMN `contentType` TEXT DEFAULT NULL")
            }

            else -> {
                // 添加广告打点表t
                database.execSQL("CREATE TABLE IF NOT EXISTS `plugin_ad_event_record_entity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `unitId` TEXT NOT NULL, `provider` TEXT NOT NULL, `adLibType` INTEGER NOT NULL, `adType` INTEGER NOT NULL, `strategyType` TEXT NOT NULL, `price` INTEGER NOT NULL, `pos` INTEGER NOT NULL, `isShow` INTEGER NOT NULL, `isExpired` INTEGER NOT NULL)")
                // SQLite requires a non-null default when ALTER TABLE adds a NOT NULL column, so
                // existing table_meta_app_info rows read 0. The plugin_ad_event_record_entity
                // table created above is replaced by ResTagMigration's 16→17 step.
                database.execSQL("ALTER TABLE `table_meta_app_info` ADD `gameFlag` INTEGER NOT NULL DEFAULT 0")
            }
        }
    }
}
