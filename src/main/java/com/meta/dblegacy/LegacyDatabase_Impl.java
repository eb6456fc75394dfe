/*
 * Provides a Room database of four tables (table_meta_app_info, play_record_info,
 * screen_record_video_info, plugin_ad_event_record) at schema version 17. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops and validates those tables and forwards create, open
 * and destructive-migration events to any registered callbacks. onOpen stores the opened
 * connection and starts the invalidation tracker from createInvalidationTracker, which watches the
 * same four tables. clearAllTables empties all four in one transaction and then checkpoints and
 * vacuums the file. getDao lazily builds one AppInfoDaoImpl bound to this database and reuses it
 * on later calls.
 */
package com.meta.dblegacy;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.userdb.AppInfoDao;
import app.userdb.AppInfoDaoImpl;

/**
 * Every table name listed here must match across createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables; adding a table means touching each of them.
 */
public final class LegacyDatabase_Impl extends LegacyDatabase {
    /**
     * Written once under the lock in getDao; volatile lets the unlocked first read see a fully
     * built instance published by another thread.
     */
    public volatile AppInfoDaoImpl _appInfoDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Builds the helper configuration from the Room configuration's context and file name. The
        // delegate's 17 is the schema version, and the two strings after it are the identity
        // hashes that RoomOpenHelper compares against the value stored in room_master_table.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // Only _id auto-increments. Nullable TEXT columns such as appName and packageName
                // accept null, while every INTEGER column except the key is NOT NULL, so inserts
                // must supply a value for each.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_meta_app_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gid` INTEGER NOT NULL, `appName` TEXT, `displayName` TEXT, `packageName` TEXT, `apkUrl` TEXT, `na` TEXT, `cdnUrl` TEXT, `appVersionCode` INTEGER NOT NULL, `appVersionName` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `iconUrl` TEXT, `briefIntro` TEXT, `description` TEXT, `imageUrls` TEXT, `videos` TEXT, `tags` TEXT, `updateTime` INTEGER NOT NULL, `appDownCount` INTEGER NOT NULL, `rating` TEXT, `commentCount` INTEGER NOT NULL, `updateTimestamp` INTEGER NOT NULL, `isMyPlayed` INTEGER NOT NULL, `isInstalled` INTEGER NOT NULL, `totalPlayTime` INTEGER NOT NULL, `playCount` INTEGER NOT NULL, `downloadTime` INTEGER NOT NULL, `existApk` INTEGER NOT NULL, `installEnvStatus` TEXT, `isStudyModel` INTEGER NOT NULL, `iconHeadTag` TEXT, `gameFlag` INTEGER NOT NULL)");
                // Unique over the pair, so a second row with gid 5 and packageName "x" conflicts.
                // SQLite treats NULLs as distinct in a unique index, so several rows with gid 5
                // and a null packageName are all accepted.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_table_meta_app_info_gid_packageName` ON `table_meta_app_info` (`gid`, `packageName`)");
                // Has no index or uniqueness beyond _id, so repeated gid and packageName pairs are
                // stored as separate rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `play_record_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gid` INTEGER NOT NULL, `packageName` TEXT, `beginPlayTime` INTEGER NOT NULL, `playTime` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `screen_record_video_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gameId` INTEGER NOT NULL, `appName` TEXT NOT NULL, `packageName` TEXT NOT NULL, `recordPath` TEXT NOT NULL, `videoDuration` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `plugin_ad_event_record` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `unitId` TEXT NOT NULL, `provider` TEXT NOT NULL, `adLibType` INTEGER NOT NULL, `adType` INTEGER NOT NULL, `strategyType` TEXT NOT NULL, `price` INTEGER NOT NULL, `pos` INTEGER NOT NULL, `isShow` INTEGER NOT NULL, `isExpired` INTEGER NOT NULL)");
                // room_master_table is created alongside the data tables so the identity hash can
                // be recorded in the same pass.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id keeps a single row, and rerunning creation
                // overwrites the hash instead of failing. The string must equal the first hash
                // passed to RoomOpenHelper, or the next open treats the schema as changed.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ccb9e98b0d44481bd8f2592d7b1d9218')");
            }

            // Drops only the four data tables; room_master_table stays and is overwritten when
            // createAllTables runs again.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `table_meta_app_info`");
                _db.execSQL("DROP TABLE IF EXISTS `play_record_info`");
                _db.execSQL("DROP TABLE IF EXISTS `screen_record_video_info`");
                _db.execSQL("DROP TABLE IF EXISTS `plugin_ad_event_record`");
                // Callbacks hear onDestructiveMigration only after the drops, so they see the
                // emptied schema. A null list skips notification.
                if (LegacyDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = LegacyDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) LegacyDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }

            }

            // Runs only when the database file is first created, after the tables exist, so
            // callbacks can seed data into them.
            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                if (LegacyDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = LegacyDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) LegacyDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }

            }

            // Order matters: the connection is stored and the invalidation tracker initialised on
            // it before user callbacks run, so tracker setup is in place before any callback
            // touches the database.
            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                LegacyDatabase_Impl.this.mDatabase = _db;
                LegacyDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (LegacyDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = LegacyDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) LegacyDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }

            }

            // Clears FTS sync triggers before migrations run; none of the tables declared here is
            // an FTS table.
            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Nothing to restore after migration, because onPreMigrate removed only FTS triggers
            // and this schema declares no FTS tables.
            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Compares the expected shape of each table with what TableInfo.read finds in the live
            // database. Tables are checked in a fixed order and the first mismatch is returned at
            // once, so later tables go unchecked. Only when all four match is a valid result
            // returned.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity 32 equals the column count, so the map is sized for exactly the entries
                // put below.
                HashMap<String, TableInfo.Column> _columnsTableMetaAppInfo = new HashMap(32);
                // The boolean is the NOT NULL flag and the following int is the position in the
                // primary key: 1 for _id, 0 for every other column. The flag must mirror the
                // CREATE TABLE text, so making appName NOT NULL there means changing false to true
                // here.
                _columnsTableMetaAppInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, (String)null, 1));
                _columnsTableMetaAppInfo.put("gid", new TableInfo.Column("gid", "INTEGER", true, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("apkUrl", new TableInfo.Column("apkUrl", "TEXT", false, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("na", new TableInfo.Column("na", "TEXT", false, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("cdnUrl", new TableInfo.Column("cdnUrl", "TEXT", false, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("appVersionCode", new TableInfo.Column("appVersionCode", "INTEGER", true, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("appVersionName", new TableInfo.Column("appVersionName", "TEXT", true, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("briefIntro", new TableInfo.Column("briefIntro", "TEXT", false, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("description", new TableInfo.Column("description", "TEXT", false, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("imageUrls", new TableInfo.Column("imageUrls", "TEXT", false, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("videos", new TableInfo.Column("videos", "TEXT", false, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("appDownCount", new TableInfo.Column("appDownCount", "INTEGER", true, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", true, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("updateTimestamp", new TableInfo.Column("updateTimestamp", "INTEGER", true, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("isMyPlayed", new TableInfo.Column("isMyPlayed", "INTEGER", true, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("isInstalled", new TableInfo.Column("isInstalled", "INTEGER", true, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("totalPlayTime", new TableInfo.Column("totalPlayTime", "INTEGER", true, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("playCount", new TableInfo.Column("playCount", "INTEGER", true, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("downloadTime", new TableInfo.Column("downloadTime", "INTEGER", true, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("existApk", new TableInfo.Column("existApk", "INTEGER", true, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("installEnvStatus", new TableInfo.Column("installEnvStatus", "TEXT", false, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("isStudyModel", new TableInfo.Column("isStudyModel", "INTEGER", true, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("iconHeadTag", new TableInfo.Column("iconHeadTag", "TEXT", false, 0, (String)null, 1));
                _columnsTableMetaAppInfo.put("gameFlag", new TableInfo.Column("gameFlag", "INTEGER", true, 0, (String)null, 1));
                // An empty set is still required because TableInfo equality also compares foreign
                // keys; a foreign key added to the table without updating this would fail
                // validation.
                HashSet<TableInfo.ForeignKey> _foreignKeysTableMetaAppInfo = new HashSet(0);
                HashSet<TableInfo.Index> _indicesTableMetaAppInfo = new HashSet(1);
                // Must match the index from createAllTables by name, uniqueness, column order and
                // sort order; reversing the columns to packageName, gid would report a mismatch.
                _indicesTableMetaAppInfo.add(new TableInfo.Index("index_table_meta_app_info_gid_packageName", true, Arrays.asList("gid", "packageName"), Arrays.asList("ASC", "ASC")));
                TableInfo _infoTableMetaAppInfo = new TableInfo("table_meta_app_info", _columnsTableMetaAppInfo, _foreignKeysTableMetaAppInfo, _indicesTableMetaAppInfo);
                // Reads columns, foreign keys and indices from the live database for the same
                // table name, so the comparison covers all three.
                TableInfo _existingTableMetaAppInfo = TableInfo.read(_db, "table_meta_app_info");
                if (!_infoTableMetaAppInfo.equals(_existingTableMetaAppInfo)) {
                    // The message carries both the expected and found descriptions, so a failed
                    // open shows exactly which column or index differs.
                    return new RoomOpenHelper.ValidationResult(false, "table_meta_app_info(com.meta.dblegacy.entity.MetaAppInfoEntity).\n Expected:\n" + _infoTableMetaAppInfo + "\n Found:\n" + _existingTableMetaAppInfo);
                } else {
                    HashMap<String, TableInfo.Column> _columnsPlayRecordInfo = new HashMap(5);
                    _columnsPlayRecordInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, (String)null, 1));
                    _columnsPlayRecordInfo.put("gid", new TableInfo.Column("gid", "INTEGER", true, 0, (String)null, 1));
                    _columnsPlayRecordInfo.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, (String)null, 1));
                    _columnsPlayRecordInfo.put("beginPlayTime", new TableInfo.Column("beginPlayTime", "INTEGER", true, 0, (String)null, 1));
                    _columnsPlayRecordInfo.put("playTime", new TableInfo.Column("playTime", "INTEGER", true, 0, (String)null, 1));
                    HashSet<TableInfo.ForeignKey> _foreignKeysPlayRecordInfo = new HashSet(0);
                    HashSet<TableInfo.Index> _indicesPlayRecordInfo = new HashSet(0);
                    TableInfo _infoPlayRecordInfo = new TableInfo("play_record_info", _columnsPlayRecordInfo, _foreignKeysPlayRecordInfo, _indicesPlayRecordInfo);
                    TableInfo _existingPlayRecordInfo = TableInfo.read(_db, "play_record_info");
                    if (!_infoPlayRecordInfo.equals(_existingPlayRecordInfo)) {
                        return new RoomOpenHelper.ValidationResult(false, "play_record_info(com.meta.dblegacy.entity.PlayRecordEntity).\n Expected:\n" + _infoPlayRecordInfo + "\n Found:\n" + _existingPlayRecordInfo);
                    } else {
                        // Unlike the other tables, every column of screen_record_video_info is NOT
                        // NULL, so all flags below are true.
                        HashMap<String, TableInfo.Column> _columnsScreenRecordVideoInfo = new HashMap(6);
                        _columnsScreenRecordVideoInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, (String)null, 1));
                        _columnsScreenRecordVideoInfo.put("gameId", new TableInfo.Column("gameId", "INTEGER", true, 0, (String)null, 1));
                        _columnsScreenRecordVideoInfo.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, (String)null, 1));
                        _columnsScreenRecordVideoInfo.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, (String)null, 1));
                        _columnsScreenRecordVideoInfo.put("recordPath", new TableInfo.Column("recordPath", "TEXT", true, 0, (String)null, 1));
                        _columnsScreenRecordVideoInfo.put("videoDuration", new TableInfo.Column("videoDuration", "INTEGER", true, 0, (String)null, 1));
                        HashSet<TableInfo.ForeignKey> _foreignKeysScreenRecordVideoInfo = new HashSet(0);
                        HashSet<TableInfo.Index> _indicesScreenRecordVideoInfo = new HashSet(0);
                        TableInfo _infoScreenRecordVideoInfo = new TableInfo("screen_record_video_info", _columnsScreenRecordVideoInfo, _foreignKeysScreenRecordVideoInfo, _indicesScreenRecordVideoInfo);
                        TableInfo _existingScreenRecordVideoInfo = TableInfo.read(_db, "screen_record_video_info");
                        if (!_infoScreenRecordVideoInfo.equals(_existingScreenRecordVideoInfo)) {
                            return new RoomOpenHelper.ValidationResult(false, "screen_record_video_info(com.meta.dblegacy.entity.RecordVideoEntity).\n Expected:\n" + _infoScreenRecordVideoInfo + "\n Found:\n" + _existingScreenRecordVideoInfo);
                        } else {
                            // This table has both _id as its key and a separate NOT NULL TEXT
                            // column named id, and the two must not be confused when editing.
                            HashMap<String, TableInfo.Column> _columnsPluginAdEventRecord = new HashMap(11);
                            _columnsPluginAdEventRecord.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, (String)null, 1));
                            _columnsPluginAdEventRecord.put("id", new TableInfo.Column("id", "TEXT", true, 0, (String)null, 1));
                            _columnsPluginAdEventRecord.put("unitId", new TableInfo.Column("unitId", "TEXT", true, 0, (String)null, 1));
                            _columnsPluginAdEventRecord.put("provider", new TableInfo.Column("provider", "TEXT", true, 0, (String)null, 1));
                            _columnsPluginAdEventRecord.put("adLibType", new TableInfo.Column("adLibType", "INTEGER", true, 0, (String)null, 1));
                            _columnsPluginAdEventRecord.put("adType", new TableInfo.Column("adType", "INTEGER", true, 0, (String)null, 1));
                            _columnsPluginAdEventRecord.put("strategyType", new TableInfo.Column("strategyType", "TEXT", true, 0, (String)null, 1));
                            _columnsPluginAdEventRecord.put("price", new TableInfo.Column("price", "INTEGER", true, 0, (String)null, 1));
                            _columnsPluginAdEventRecord.put("pos", new TableInfo.Column("pos", "INTEGER", true, 0, (String)null, 1));
                            _columnsPluginAdEventRecord.put("isShow", new TableInfo.Column("isShow", "INTEGER", true, 0, (String)null, 1));
                            _columnsPluginAdEventRecord.put("isExpired", new TableInfo.Column("isExpired", "INTEGER", true, 0, (String)null, 1));
                            HashSet<TableInfo.ForeignKey> _foreignKeysPluginAdEventRecord = new HashSet(0);
                            HashSet<TableInfo.Index> _indicesPluginAdEventRecord = new HashSet(0);
                            TableInfo _infoPluginAdEventRecord = new TableInfo("plugin_ad_event_record", _columnsPluginAdEventRecord, _foreignKeysPluginAdEventRecord, _indicesPluginAdEventRecord);
                            TableInfo _existingPluginAdEventRecord = TableInfo.read(_db, "plugin_ad_event_record");
                            if (!_infoPluginAdEventRecord.equals(_existingPluginAdEventRecord)) {
                                return new RoomOpenHelper.ValidationResult(false, "plugin_ad_event_record(com.meta.dblegacy.entity.AdEventRecordEntity).\n Expected:\n" + _infoPluginAdEventRecord + "\n Found:\n" + _existingPluginAdEventRecord);
                            } else {
                                // Reached only after all four tables matched; a null message
                                // accompanies a valid result.
                                return new RoomOpenHelper.ValidationResult(true, (String)null);
                            }
                        }
                    }
                }
            }
        }, "ccb9e98b0d44481bd8f2592d7b1d9218", "af17a2a786740a8f3d5d31fd51551857")).build();
        // The factory builds the helper with the callback above, and that callback runs whenever a
        // database connection is opened through it.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * Tables named here are the only ones whose changes the tracker reports to observers. Both
     * maps are empty because the schema declares no FTS shadow tables and no views.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_meta_app_info", "play_record_info", "screen_record_video_info", "plugin_ad_event_record");
    }

    @Override
    public final void clearAllTables() {
        // Deleting every row and vacuuming is heavy work, so a call on the main thread is rejected
        // before any change is made.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

        try {
            // All four deletes commit together or not at all. No foreign keys are declared, so the
            // delete order does not affect correctness.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `table_meta_app_info`");
            _db.execSQL("DELETE FROM `play_record_info`");
            _db.execSQL("DELETE FROM `screen_record_video_info`");
            _db.execSQL("DELETE FROM `plugin_ad_event_record`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even if a delete throws, so the transaction is always closed; without
            // setTransactionSuccessful, the deletes roll back.
            super.endTransaction();
            // A full checkpoint copies write-ahead log pages into the main file before VACUUM, so
            // the freed space can actually be reclaimed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction. If this call ran within an outer
            // transaction, endTransaction has not committed yet, so the vacuum is skipped and the
            // rows are only deleted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }

        }

    }

    /**
     * The list is empty, so every schema version change must be covered by manual migrations or a
     * destructive fallback configured elsewhere.
     */
    @Override
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    /**
     * An empty set means no auto-migration spec instance has to be supplied when the database is
     * built.
     */
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet();
        return _autoMigrationSpecsSet;
    }

    /**
     * AppInfoDao is registered with an empty list, so it requires no type converter instances.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(AppInfoDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * Uses double-checked locking. The first read skips the lock once the instance exists; the
     * second read, inside the lock, stops two threads from each creating an AppInfoDaoImpl. Every
     * caller then gets the same instance.
     */
    @Override
    public final AppInfoDao getDao() {
        if (this._appInfoDao != null) {
            return this._appInfoDao;
        } else {
            synchronized(this) {
                if (this._appInfoDao == null) {
                    this._appInfoDao = new AppInfoDaoImpl(this);
                }

                return this._appInfoDao;
            }
        }
    }
}
