/*
 * Opens the legacy Room database meta_app_db once and caches it in LegacyDatabaseHolder. It then
 * runs CursorDeleteTransaction with OldDatabaseMerge inside one Room transaction. Room applies the
 * registered migrations when the database is first opened, so on first build the schema upgrades
 * happen here. Any step with no registered migration, and any downgrade, falls back to dropping
 * and recreating the tables, which discards their rows.
 */
package app.startup3

import androidx.room.Room
import androidx.room.withTransaction
import app.startup.StartupProject
import app.db.migration.AgeClassIndexMigration
import app.db.migration.AppColumnsMigration
import app.db.migration.AppInfoColumnsMigration
import app.db.migration.AppInfoMigration
import app.db.migration.AppSchemeMigration
import app.db.migration.AppVersion64LockInfoMigration
import app.db.migration.CacheTableMigration
import app.db.migration.ImUserMigration
import app.db.migration.LockEventMigration
import app.db.migration.MiscTableMigration
import app.db.migration.ResTagAnalyticsMigration
import app.db.migration.ResTagMigration
import app.util6.OldDatabaseMerge
import com.meta.dblegacy.LegacyDatabase
import database.CursorDeleteTransaction
import database.LegacyDatabaseHolder
import kotlinx.coroutines.CoroutineScope

internal class LegacyDatabaseMergeCoroutine(
    private val context: StartupProject,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val application = context.application
        val oldDatabaseMerge = OldDatabaseMerge

        // The database is built only when the holder is empty. Later runs reuse the cached
        // instance.
        if (LegacyDatabaseHolder.db == null) {
            // Each argument selects a step, for example AppColumnsMigration(3) 8→9,
            // MiscTableMigration(3) 9→10, AppColumnsMigration(2) 12→13, MiscTableMigration(2)
            // 13→14, CacheTableMigration(2) 14→15, AppSchemeMigration(2) 15→16 and
            // ResTagMigration(2) 16→17.
            val build = Room.databaseBuilder(application, LegacyDatabase::class.java, "meta_app_db")
                .fallbackToDestructiveMigration()
                .fallbackToDestructiveMigrationOnDowngrade()
                .addMigrations(
                    AppInfoMigration(2),
                    ResTagAnalyticsMigration(1),
                    AppVersion64LockInfoMigration(1),
                    LockEventMigration(1),
                    ImUserMigration(1),
                    AppInfoColumnsMigration(2),
                    AgeClassIndexMigration(2),
                    AppColumnsMigration(3),
                    MiscTableMigration(3),
                    AppInfoColumnsMigration(1),
                    AgeClassIndexMigration(1),
                    AppColumnsMigration(2),
                    MiscTableMigration(2),
                    CacheTableMigration(2),
                    AppSchemeMigration(2),
                    ResTagMigration(2),
                )
                .build()
            LegacyDatabaseHolder.db = build
        }
        // An exception from the block rolls back every write it made.
        LegacyDatabaseHolder.db!!.withTransaction(
            CursorDeleteTransaction(
                LegacyDatabaseHolder.db!!,
                oldDatabaseMerge,
            )
        )
    }
}
