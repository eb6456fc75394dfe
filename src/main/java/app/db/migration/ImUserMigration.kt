/*
 * Type 0 runs 1 to 2 and creates meta_im_user. Type 1 runs 5 to 6, adds two columns to
 * table_meta_app_info and fills one of them from existing data.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ImUserMigration(val type: Int) : Migration(
    if (type == 1) 5 else 1,
    if (type == 1) 6 else 2
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        when (type) {
            0 -> database.execSQL("CREATE TABLE IF NOT EXISTS `meta_im_user` (`uuid` TEXT PRIMARY KEY NOT NULL, `avatar` TEXT, `gender` INTEGER NOT NULL, `metaNumber` TEXT, `nickname` TEXT, `remark` TEXT )")
            else -> {
                database.execSQL("ALTER TABLE `table_meta_app_info` ADD `downloadTime` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `table_meta_app_info` ADD `existApk` INTEGER NOT NULL DEFAULT 0")
                // Copies each row's isInstalled into existApk, so rows that existed before the
                // migration start with their install flag instead of the default 0; this must run
                // after the ADD on the previous line.
                database.execSQL("UPDATE `table_meta_app_info` SET `existApk` = `table_meta_app_info`.`isInstalled`")
            }
        }
    }
}
