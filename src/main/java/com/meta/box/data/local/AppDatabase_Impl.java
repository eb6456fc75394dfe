/*
 * Defines the Room database for the tables meta_user, meta_app, meta_my_game, meta_im_user,
 * meta_recent_ugc_game and meta_app_cache, and creates one DAO object for each. createOpenHelper
 * builds a RoomOpenHelper delegate that creates, drops and validates those tables and forwards
 * lifecycle events to the registered callbacks. The SQL in createAllTables, the TableInfo maps in
 * onValidateSchema, the table list in createInvalidationTracker and the DELETE list in
 * clearAllTables all name the same six tables, so a schema change has to touch all four. Each DAO
 * getter creates its object on first call, using double-checked locking on volatile fields.
 */
package com.meta.box.data.local;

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

import app.dao.CacheDao;
import app.dao.CacheDaoImpl;
import app.dao.MetaAppDao;
import app.dao.MetaAppDaoImpl;
import app.dao.MyGameDao;
import app.dao.MyGameInfoDaoImpl;
import app.dao.RecentUgcGameDao;
import app.dao.RecentUgcGameDaoImpl;
import app.dao.SimpleUserDao;
import app.dao.SimpleUserDaoImpl;
import app.userdb.UserMetaDao;
import app.userdb.UserMetaDaoImpl;

/**
 * Extends AppDatabase and supplies what RoomDatabase needs from it: the open helper, the
 * invalidation tracker, table clearing, converter and auto-migration metadata, and the six DAO
 * getters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cache for the UserMetaDaoImpl returned by getMiscDao. It is volatile so the unlocked null
  // check in the getter only sees a fully built instance.
  public volatile UserMetaDaoImpl appCacheDao;

  // Cache for the MetaAppDaoImpl returned by getAppInfoDao, filled on its first call. It is
  // volatile for the same unlocked fast-path read.
  public volatile MetaAppDaoImpl userDao;

  // Cache for the MyGameInfoDaoImpl returned by getSimpleUserDao. It stays null until that getter
  // first runs.
  public volatile MyGameInfoDaoImpl myGameDao;

  // Cache for the SimpleUserDaoImpl returned by getCacheDao. It is written only inside the
  // synchronized block of that getter.
  public volatile SimpleUserDaoImpl recentUgcGameDao;

  // Cache for the CacheDaoImpl returned by getGameInfoDao. It is volatile so a thread that skips
  // the lock still reads a complete object.
  public volatile CacheDaoImpl appDao;

  // Cache for the RecentUgcGameDaoImpl returned by getRecentUgcGameDao. It is created lazily under
  // the database's monitor.
  public volatile RecentUgcGameDaoImpl imUserDao;

  // Called by RoomDatabase during initialization to get the helper that opens the file named in
  // config. The callback built here decides whether a new file gets the six tables, whether an
  // older file is migrated or dropped, and whether the on-disk schema is accepted.
  @Override
  @NonNull
  public final SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The integer given to the Delegate is the schema version that RoomOpenHelper compares with
    // the file's stored version. When they differ, it runs the migrations from config between
    // onPreMigrate and onPostMigrate, or uses dropAllTables plus createAllTables when destructive
    // fallback applies. It then checks the result with onValidateSchema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(19) {
      // Runs on a fresh file and after a destructive reset. Every statement uses IF NOT EXISTS, so
      // running it against tables that already exist leaves them unchanged.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // meta_user is keyed by the integer primaryId. Its INTEGER NOT NULL columns must line up
        // with the notNull=true entries built at 115-130, or validation will reject the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `meta_user` (`primaryId` INTEGER NOT NULL, `uuid` TEXT, `account` TEXT, `age` INTEGER NOT NULL, `avatar` TEXT, `bindAccount` INTEGER NOT NULL, `bindIdCard` INTEGER NOT NULL, `bindPhone` INTEGER NOT NULL, `bindQQ` INTEGER NOT NULL, `bindWeChat` INTEGER NOT NULL, `birth` TEXT, `gender` INTEGER NOT NULL, `isGuest` INTEGER NOT NULL, `metaNumber` TEXT, `signature` TEXT, `nickname` TEXT, PRIMARY KEY(`primaryId`))");
        // meta_app is the widest table, with 58 columns keyed by id. packageName is the only TEXT
        // column declared NOT NULL, so inserts that leave it null fail with a constraint error.
        // Adding a column here also needs an identical entry in the map at 140, or every open will
        // fail validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `meta_app` (`id` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `appName` TEXT, `displayName` TEXT, `iconUrl` TEXT, `appVersionName` TEXT, `appVersionCode` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `cdnUrl` TEXT, `updateTime` INTEGER NOT NULL, `installEnvStatus` TEXT, `activeStatus` TEXT, `businessStatus` TEXT, `centralDirectorySHA1` TEXT, `caCentralDirectorySHA1` TEXT, `appDownCount` INTEGER NOT NULL, `commentCount` INTEGER NOT NULL, `rating` REAL NOT NULL, `briefIntro` TEXT, `manufacturer` TEXT, `shareUserUuid` TEXT, `minUnpackVersion` INTEGER NOT NULL, `caFileSize` INTEGER NOT NULL, `ca` TEXT, `gameFlag` INTEGER NOT NULL, `apkUrl` TEXT, `na` TEXT, `hasOuterChain` INTEGER NOT NULL, `iconHeadTag` TEXT, `imageUrls` TEXT, `images` TEXT, `videos` TEXT, `informations` TEXT, `description` TEXT, `regenerationMode` TEXT, `updateImplementation` TEXT, `tabs` TEXT, `realNameAuthenticationMethod` TEXT, `resType` TEXT, `ageClass` TEXT, `contentType2` TEXT, `contentType` TEXT, `na64` TEXT, `fileSize64` INTEGER NOT NULL, `centralDirectorySHA164` TEXT, `pcdnFlag` INTEGER NOT NULL, `pcdnFlag64` INTEGER NOT NULL, `materialCode` TEXT, `resTag` TEXT, `tagIds` TEXT, `mainGameId` INTEGER NOT NULL, `schemeGamePkg` TEXT, `schemeGameExpand` TEXT, `resTag64` TEXT, `appVersionName64` TEXT, `appVersionCode64` INTEGER NOT NULL, `fileOriginalName` TEXT, `black_limit_list` TEXT, PRIMARY KEY(`id`))");
        // meta_my_game is keyed by gameId. It shares several column names with meta_app, but the
        // two tables are validated independently and have no foreign key between them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `meta_my_game` (`gameId` INTEGER NOT NULL, `appDownCount` INTEGER NOT NULL, `briefIntro` TEXT, `duration` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `name` TEXT, `iconUrl` TEXT, `packageName` TEXT, `lastPlayTime` INTEGER NOT NULL, `beginPlayTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `loadPercent` REAL NOT NULL, `cdnUrl` TEXT, `playGameCount` INTEGER NOT NULL, `gameFlag` INTEGER NOT NULL, `gameVersionCode` INTEGER NOT NULL, `gameVersionName` TEXT, PRIMARY KEY(`gameId`))");
        // meta_im_user uses the TEXT uuid as its primary key, declared NOT NULL. Two rows with the
        // same uuid therefore conflict instead of coexisting.
        db.execSQL("CREATE TABLE IF NOT EXISTS `meta_im_user` (`uuid` TEXT NOT NULL, `nickname` TEXT, `avatar` TEXT, `gender` INTEGER NOT NULL, `remark` TEXT, `metaNumber` TEXT, `nineBit` TEXT, `textColor` TEXT, `frameUrl` TEXT, PRIMARY KEY(`uuid`))");
        // meta_recent_ugc_game is keyed by the integer id. Its time and count columns are NOT NULL
        // integers, so callers must always supply a value for them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `meta_recent_ugc_game` (`id` INTEGER NOT NULL, `packageName` TEXT, `gameName` TEXT, `gameIcon` TEXT, `gameCode` TEXT, `username` TEXT, `userAvatar` TEXT, `likeCount` INTEGER NOT NULL, `likeIt` INTEGER NOT NULL, `popularity` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `releaseTime` INTEGER NOT NULL, `visitTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The id column is INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL. Inserting a null id
        // makes SQLite assign the next rowid, and AUTOINCREMENT keeps ids of deleted rows from
        // being reused. This is why the validation map at 278 marks id as nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `meta_app_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cacheKey` TEXT NOT NULL, `cacheValue` TEXT NOT NULL, `validTime` INTEGER NOT NULL, `modifyTime` INTEGER NOT NULL)");
        // room_master_table holds the identity hash of the schema, which RoomOpenHelper reads back
        // on every open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first hash passed to RoomOpenHelper after the
        // delegate. If it differs, the identity check on open treats the file as belonging to
        // another schema. INSERT OR REPLACE keeps a single row when this method runs again after a
        // reset.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0e90a56e31941314c7fda0b12e5687cf')");
      }

      // Used for destructive migration. It drops the six entity tables but not room_master_table,
      // whose row createAllTables then overwrites. Registered callbacks are told through
      // onDestructiveMigration after the drops, so they can react to the data loss.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `meta_user`");
        db.execSQL("DROP TABLE IF EXISTS `meta_app`");
        db.execSQL("DROP TABLE IF EXISTS `meta_my_game`");
        db.execSQL("DROP TABLE IF EXISTS `meta_im_user`");
        db.execSQL("DROP TABLE IF EXISTS `meta_recent_ugc_game`");
        db.execSQL("DROP TABLE IF EXISTS `meta_app_cache`");
        // mCallbacks is null when no callback was added while building the database, hence the
        // guard. The same pattern repeats in onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs only when the file was just created, after createAllTables. It forwards the event to
      // each registered callback in the order they were added.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Final step of every successful open, after creation or migration and validation.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the open connection in the base class's field before anything else, so callbacks
        // invoked below can already use the database.
        mDatabase = db;
        // Prepares the invalidation tracker on this connection so that later writes to the six
        // tracked tables can be reported to observers. It has to run before callbacks that may
        // start queries.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before any migration steps. It removes FTS sync triggers so migrations can alter
      // tables without leftover triggers firing.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is needed after migration because none of the six tables uses FTS. The empty body
      // still satisfies the abstract Delegate.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected TableInfo for each table, reads the actual one from the file with
      // TableInfo.read, and compares them one table at a time. The first mismatch returns a failed
      // result naming the table and entity, with both descriptions. Tables after it are not
      // checked, and RoomOpenHelper then refuses the open.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The capacity of 16 equals the number of columns in meta_user, so the map holds all of
        // them without resizing.
        final HashMap<String, TableInfo.Column> _columnsMetaUser = new HashMap<String, TableInfo.Column>(16);
        // The arguments are column name, SQL type, notNull, position in the primary key, default
        // value and origin. For example, primaryId is INTEGER, not null, position 1, meaning the
        // sole primary-key column. Every other column uses 0 because it is not part of the key.
        _columnsMetaUser.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaUser.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaUser.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaUser.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaUser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaUser.put("bindAccount", new TableInfo.Column("bindAccount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaUser.put("bindIdCard", new TableInfo.Column("bindIdCard", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaUser.put("bindPhone", new TableInfo.Column("bindPhone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaUser.put("bindQQ", new TableInfo.Column("bindQQ", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaUser.put("bindWeChat", new TableInfo.Column("bindWeChat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaUser.put("birth", new TableInfo.Column("birth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaUser.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaUser.put("isGuest", new TableInfo.Column("isGuest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaUser.put("metaNumber", new TableInfo.Column("metaNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaUser.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaUser.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No table declares foreign keys or indices, so both sets stay empty. An index added to
        // the CREATE statement without a matching entry here would make validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMetaUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMetaUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMetaUser = new TableInfo("meta_user", _columnsMetaUser, _foreignKeysMetaUser, _indicesMetaUser);
        // TableInfo.read builds the same kind of description from the live schema, so equals
        // compares name, columns, keys and indices field by field.
        final TableInfo _existingMetaUser = TableInfo.read(db, "meta_user");
        // A mismatch, such as a column whose nullability differs from the CREATE statement,
        // returns a failure immediately. The message prints the expected and found descriptions
        // for diagnosis.
        if (!_infoMetaUser.equals(_existingMetaUser)) {
          return new RoomOpenHelper.ValidationResult(false, "meta_user(com.meta.dblegacy.entity.LegacyUserInfoEntity).\n"
                  + " Expected:\n" + _infoMetaUser + "\n"
                  + " Found:\n" + _existingMetaUser);
        }
        // meta_app gets 58 entries, matching its CREATE statement. Only id, packageName and the
        // non-null numeric columns are marked notNull=true.
        final HashMap<String, TableInfo.Column> _columnsMetaApp = new HashMap<String, TableInfo.Column>(58);
        _columnsMetaApp.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("appVersionName", new TableInfo.Column("appVersionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("appVersionCode", new TableInfo.Column("appVersionCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("cdnUrl", new TableInfo.Column("cdnUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("installEnvStatus", new TableInfo.Column("installEnvStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("activeStatus", new TableInfo.Column("activeStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("businessStatus", new TableInfo.Column("businessStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("centralDirectorySHA1", new TableInfo.Column("centralDirectorySHA1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("caCentralDirectorySHA1", new TableInfo.Column("caCentralDirectorySHA1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("appDownCount", new TableInfo.Column("appDownCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // rating is checked as REAL, not INTEGER. A mismatched affinity in the on-disk table fails
        // validation even when the column name matches.
        _columnsMetaApp.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("briefIntro", new TableInfo.Column("briefIntro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("shareUserUuid", new TableInfo.Column("shareUserUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("minUnpackVersion", new TableInfo.Column("minUnpackVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("caFileSize", new TableInfo.Column("caFileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("ca", new TableInfo.Column("ca", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("gameFlag", new TableInfo.Column("gameFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("apkUrl", new TableInfo.Column("apkUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("na", new TableInfo.Column("na", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("hasOuterChain", new TableInfo.Column("hasOuterChain", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("iconHeadTag", new TableInfo.Column("iconHeadTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("imageUrls", new TableInfo.Column("imageUrls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("videos", new TableInfo.Column("videos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("informations", new TableInfo.Column("informations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("regenerationMode", new TableInfo.Column("regenerationMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("updateImplementation", new TableInfo.Column("updateImplementation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("tabs", new TableInfo.Column("tabs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("realNameAuthenticationMethod", new TableInfo.Column("realNameAuthenticationMethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("resType", new TableInfo.Column("resType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("ageClass", new TableInfo.Column("ageClass", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("contentType2", new TableInfo.Column("contentType2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("na64", new TableInfo.Column("na64", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("fileSize64", new TableInfo.Column("fileSize64", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("centralDirectorySHA164", new TableInfo.Column("centralDirectorySHA164", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("pcdnFlag", new TableInfo.Column("pcdnFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("pcdnFlag64", new TableInfo.Column("pcdnFlag64", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("materialCode", new TableInfo.Column("materialCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("resTag", new TableInfo.Column("resTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("tagIds", new TableInfo.Column("tagIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("mainGameId", new TableInfo.Column("mainGameId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("schemeGamePkg", new TableInfo.Column("schemeGamePkg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("schemeGameExpand", new TableInfo.Column("schemeGameExpand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("resTag64", new TableInfo.Column("resTag64", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("appVersionName64", new TableInfo.Column("appVersionName64", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("appVersionCode64", new TableInfo.Column("appVersionCode64", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("fileOriginalName", new TableInfo.Column("fileOriginalName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaApp.put("black_limit_list", new TableInfo.Column("black_limit_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMetaApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMetaApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMetaApp = new TableInfo("meta_app", _columnsMetaApp, _foreignKeysMetaApp, _indicesMetaApp);
        final TableInfo _existingMetaApp = TableInfo.read(db, "meta_app");
        if (!_infoMetaApp.equals(_existingMetaApp)) {
          return new RoomOpenHelper.ValidationResult(false, "meta_app(com.meta.box.data.model.game.MetaAppInfoEntity).\n"
                  + " Expected:\n" + _infoMetaApp + "\n"
                  + " Found:\n" + _existingMetaApp);
        }
        // meta_my_game has 17 columns, with gameId as the only primary-key column (position 1).
        // loadPercent is the only REAL column.
        final HashMap<String, TableInfo.Column> _columnsMetaMyGame = new HashMap<String, TableInfo.Column>(17);
        _columnsMetaMyGame.put("gameId", new TableInfo.Column("gameId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaMyGame.put("appDownCount", new TableInfo.Column("appDownCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaMyGame.put("briefIntro", new TableInfo.Column("briefIntro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaMyGame.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaMyGame.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaMyGame.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaMyGame.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaMyGame.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaMyGame.put("lastPlayTime", new TableInfo.Column("lastPlayTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaMyGame.put("beginPlayTime", new TableInfo.Column("beginPlayTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaMyGame.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaMyGame.put("loadPercent", new TableInfo.Column("loadPercent", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaMyGame.put("cdnUrl", new TableInfo.Column("cdnUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaMyGame.put("playGameCount", new TableInfo.Column("playGameCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaMyGame.put("gameFlag", new TableInfo.Column("gameFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaMyGame.put("gameVersionCode", new TableInfo.Column("gameVersionCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaMyGame.put("gameVersionName", new TableInfo.Column("gameVersionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMetaMyGame = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMetaMyGame = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMetaMyGame = new TableInfo("meta_my_game", _columnsMetaMyGame, _foreignKeysMetaMyGame, _indicesMetaMyGame);
        final TableInfo _existingMetaMyGame = TableInfo.read(db, "meta_my_game");
        if (!_infoMetaMyGame.equals(_existingMetaMyGame)) {
          return new RoomOpenHelper.ValidationResult(false, "meta_my_game(com.meta.box.data.model.MyGameInfoEntity).\n"
                  + " Expected:\n" + _infoMetaMyGame + "\n"
                  + " Found:\n" + _existingMetaMyGame);
        }
        // meta_im_user has 9 columns. Its key is TEXT rather than INTEGER.
        final HashMap<String, TableInfo.Column> _columnsMetaImUser = new HashMap<String, TableInfo.Column>(9);
        // uuid is notNull=true with primary-key position 1. This matches the explicit NOT NULL in
        // the CREATE statement, which SQLite does not add on its own for TEXT keys.
        _columnsMetaImUser.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaImUser.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaImUser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaImUser.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaImUser.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaImUser.put("metaNumber", new TableInfo.Column("metaNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaImUser.put("nineBit", new TableInfo.Column("nineBit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaImUser.put("textColor", new TableInfo.Column("textColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaImUser.put("frameUrl", new TableInfo.Column("frameUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMetaImUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMetaImUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMetaImUser = new TableInfo("meta_im_user", _columnsMetaImUser, _foreignKeysMetaImUser, _indicesMetaImUser);
        final TableInfo _existingMetaImUser = TableInfo.read(db, "meta_im_user");
        if (!_infoMetaImUser.equals(_existingMetaImUser)) {
          return new RoomOpenHelper.ValidationResult(false, "meta_im_user(com.meta.box.data.model.MetaSimpleUserEntity).\n"
                  + " Expected:\n" + _infoMetaImUser + "\n"
                  + " Found:\n" + _existingMetaImUser);
        }
        // meta_recent_ugc_game has 13 columns, with id as its only key column.
        final HashMap<String, TableInfo.Column> _columnsMetaRecentUgcGame = new HashMap<String, TableInfo.Column>(13);
        _columnsMetaRecentUgcGame.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaRecentUgcGame.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaRecentUgcGame.put("gameName", new TableInfo.Column("gameName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaRecentUgcGame.put("gameIcon", new TableInfo.Column("gameIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaRecentUgcGame.put("gameCode", new TableInfo.Column("gameCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaRecentUgcGame.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaRecentUgcGame.put("userAvatar", new TableInfo.Column("userAvatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaRecentUgcGame.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaRecentUgcGame.put("likeIt", new TableInfo.Column("likeIt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaRecentUgcGame.put("popularity", new TableInfo.Column("popularity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaRecentUgcGame.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaRecentUgcGame.put("releaseTime", new TableInfo.Column("releaseTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaRecentUgcGame.put("visitTime", new TableInfo.Column("visitTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMetaRecentUgcGame = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMetaRecentUgcGame = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMetaRecentUgcGame = new TableInfo("meta_recent_ugc_game", _columnsMetaRecentUgcGame, _foreignKeysMetaRecentUgcGame, _indicesMetaRecentUgcGame);
        final TableInfo _existingMetaRecentUgcGame = TableInfo.read(db, "meta_recent_ugc_game");
        if (!_infoMetaRecentUgcGame.equals(_existingMetaRecentUgcGame)) {
          return new RoomOpenHelper.ValidationResult(false, "meta_recent_ugc_game(com.meta.box.data.model.MetaRecentUgcGameEntity).\n"
                  + " Expected:\n" + _infoMetaRecentUgcGame + "\n"
                  + " Found:\n" + _existingMetaRecentUgcGame);
        }
        // meta_app_cache is checked last, so a fault in an earlier table is reported before this
        // one is examined.
        final HashMap<String, TableInfo.Column> _columnsMetaAppCache = new HashMap<String, TableInfo.Column>(5);
        // id is notNull=false because the CREATE statement has no NOT NULL on this autoincrement
        // key. Setting this to true would fail against tables that were correctly created.
        _columnsMetaAppCache.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaAppCache.put("cacheKey", new TableInfo.Column("cacheKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaAppCache.put("cacheValue", new TableInfo.Column("cacheValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaAppCache.put("validTime", new TableInfo.Column("validTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaAppCache.put("modifyTime", new TableInfo.Column("modifyTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMetaAppCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMetaAppCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMetaAppCache = new TableInfo("meta_app_cache", _columnsMetaAppCache, _foreignKeysMetaAppCache, _indicesMetaAppCache);
        final TableInfo _existingMetaAppCache = TableInfo.read(db, "meta_app_cache");
        if (!_infoMetaAppCache.equals(_existingMetaAppCache)) {
          return new RoomOpenHelper.ValidationResult(false, "meta_app_cache(com.meta.box.data.model.CacheEntity).\n"
                  + " Expected:\n" + _infoMetaAppCache + "\n"
                  + " Found:\n" + _existingMetaAppCache);
        }
        // All six tables matched, so a null message comes with success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0e90a56e31941314c7fda0b12e5687cf", "c0d935ea22ad007c4076db197d75d375");
    // The configuration carries the file name from config and the callback above. A null name
    // gives an in-memory database under the SupportSQLite contract.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // Uses the factory chosen when the database was built, so the actual SQLite implementation is
    // decided outside this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Room calls this during initialization to watch table changes for observable queries.
  @Override
  @NonNull
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table has an FTS shadow table and no view depends on these
    // tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the tables listed here can trigger invalidation. A new table that is left out would
    // never notify observers of its changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "meta_user","meta_app","meta_my_game","meta_im_user","meta_recent_ugc_game","meta_app_cache");
  }

  // Deletes all rows from every table while keeping the schema, within one transaction.
  @Override
  public final void clearAllTables() {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries. Deleting and vacuuming can block for a long time.
    super.assertNotMainThread();
    // Obtaining the writable database opens the file first if needed, which runs the creation and
    // validation logic above.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Starting the transaction through the base class keeps the invalidation tracker in step
      // with these deletes.
      super.beginTransaction();
      // Deleting rows one table at a time leaves the tables defined. In meta_app_cache,
      // AUTOINCREMENT still avoids reusing the old ids.
      _db.execSQL("DELETE FROM `meta_user`");
      _db.execSQL("DELETE FROM `meta_app`");
      _db.execSQL("DELETE FROM `meta_my_game`");
      _db.execSQL("DELETE FROM `meta_im_user`");
      _db.execSQL("DELETE FROM `meta_recent_ugc_game`");
      _db.execSQL("DELETE FROM `meta_app_cache`");
      // If any DELETE throws, this line is skipped and endTransaction rolls back every table. The
      // deletes succeed or fail together.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the transaction opened above is always
      // closed before the cleanup steps.
      super.endTransaction();
      // Flush the WAL and reclaim space once no outer transaction is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. When a caller has an outer transaction still
      // open, the file is left uncompacted instead of failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Tells Room which type converters each DAO needs. Each of the six DAO interfaces maps to an
  // empty list, so no converter instances have to be supplied when the database is built.
  @Override
  @NonNull
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserMetaDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MetaAppDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MyGameDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SimpleUserDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CacheDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RecentUgcGameDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  // No auto-migration specs are needed, so an empty set is returned.
  @Override
  @NonNull
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations exist, so upgrades rely only on the migrations or destructive fallback
  // configured when the database is built.
  @Override
  @NonNull
  public final List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList with no arguments yields an empty fixed-size list. Callers cannot add to it.
    return Arrays.asList();
  }

  // Returns the single UserMetaDaoImpl for this database, stored in appCacheDao.
  @Override
  public final UserMetaDao getMiscDao() {
    // The fast path reads the volatile field without locking, so calls after the first never
    // contend.
    if (appCacheDao != null) {
      return appCacheDao;
    } else {
      // Two threads can both see null above, so the check is repeated under the lock. Only the
      // first thread constructs the object, and both get the same instance.
      synchronized(this) {
        if(appCacheDao == null) {
          appCacheDao = new UserMetaDaoImpl(this);
        }
        return appCacheDao;
      }
    }
  }

  // Returns the single MetaAppDaoImpl, cached in userDao with the same double-checked locking as
  // getMiscDao.
  @Override
  public final MetaAppDao getAppInfoDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new MetaAppDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  // Returns the single MyGameInfoDaoImpl, cached in myGameDao. It locks on this database, like
  // every other getter.
  @Override
  public final MyGameDao getSimpleUserDao() {
    if (myGameDao != null) {
      return myGameDao;
    } else {
      synchronized(this) {
        if(myGameDao == null) {
          myGameDao = new MyGameInfoDaoImpl(this);
        }
        return myGameDao;
      }
    }
  }

  // Returns the single SimpleUserDaoImpl, cached in recentUgcGameDao and created on first call.
  @Override
  public final SimpleUserDao getCacheDao() {
    if (recentUgcGameDao != null) {
      return recentUgcGameDao;
    } else {
      synchronized(this) {
        if(recentUgcGameDao == null) {
          recentUgcGameDao = new SimpleUserDaoImpl(this);
        }
        return recentUgcGameDao;
      }
    }
  }

  // Returns the single CacheDaoImpl, cached in appDao. It is built with this database so its
  // queries run on the same open helper.
  @Override
  public final CacheDao getGameInfoDao() {
    if (appDao != null) {
      return appDao;
    } else {
      synchronized(this) {
        if(appDao == null) {
          appDao = new CacheDaoImpl(this);
        }
        return appDao;
      }
    }
  }

  // Returns the single RecentUgcGameDaoImpl, cached in imUserDao. Repeated calls return the same
  // object.
  @Override
  public final RecentUgcGameDao getRecentUgcGameDao() {
    if (imUserDao != null) {
      return imUserDao;
    } else {
      synchronized(this) {
        if(imUserDao == null) {
          imUserDao = new RecentUgcGameDaoImpl(this);
        }
        return imUserDao;
      }
    }
  }
}
