/*
 * Builds the Room AppDatabase stored in the file "eds.database" for Koin. Room is given the
 * Android application wrapped in AppContextWrapper rather than the raw application. Queries run on
 * a fixed pool of four threads made by DbThreadFactory. The migrations are registered before
 * build(), which opens nothing until the database is first used.
 */
package app.di2

import android.app.Application
import androidx.room.Room
import org.koin.android.ext.koin.androidApplication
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
import com.meta.box.data.local.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import timber.log.Timber
import java.util.concurrent.Executors

object AppDatabaseDefinition: Function2<Scope, ParametersHolder, AppDatabase> {
    override fun invoke(scope: Scope, params: ParametersHolder): AppDatabase {
        val application: Application = scope.androidApplication()
        // Each call to invoke makes a new pool. setQueryExecutor below hands it to Room in place
        // of Room's default query executor.
        val databaseExecutor = Executors.newFixedThreadPool(4, DbThreadFactory())
        Timber.i("databaseModule ${application.applicationContext}")
        // Multi-instance invalidation lets other instances that open the same file see table
        // changes. Both destructive fallbacks make Room drop and recreate the tables, losing their
        // data, when no registered migration path reaches the current version or when the schema
        // version on disk is newer.
        return Room.databaseBuilder(
            AppContextWrapper(application),
            AppDatabase::class.java, "eds.database"
        )
            .enableMultiInstanceInvalidation()
            .fallbackToDestructiveMigration()
            .fallbackToDestructiveMigrationOnDowngrade()
            .addMigrations(
                ImUserMigration(0),
                AppInfoColumnsMigration(0),
                AgeClassIndexMigration(0),
                AppColumnsMigration(1),
                MiscTableMigration(1),
                CacheTableMigration(1),
                AppSchemeMigration(1),
                ResTagMigration(1),
                AppInfoMigration(1),
                
                AppColumnsMigration(0),
                MiscTableMigration(0),
                CacheTableMigration(0),
                AppSchemeMigration(0),
                ResTagMigration(0),
                AppInfoMigration(0),
                
                ResTagAnalyticsMigration(0),
                AppVersion64LockInfoMigration(0),
                LockEventMigration(0)
            )
            .setQueryExecutor(databaseExecutor)
            .build()
    }
}
