/*
 * Owns the SDK's single SQLite database and hands out the two DAOs built on it. The singleton is
 * created lazily through a holder class. init must run before the DAOs are used: it opens the
 * writable database through DbHelper, then replaces both DAO fields with ones that wrap that
 * database. DbHelper creates both tables on a new file and rebuilds them when upgrading from
 * schema versions 1 to 8. If opening through the helper throws, init opens the same file directly
 * and creates the tables itself.
 */
package com.meta.android.bobtail.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.model.database.dao.AdDao;
import com.meta.android.bobtail.model.database.dao.AdDaoImpl;
import com.meta.android.bobtail.model.database.dao.ApkDao;
import com.meta.android.bobtail.model.database.dao.ApkDaoImpl;
import com.meta.android.bobtail.util.BobtailLog;

public final class DbManager {

    private static final String TAG = DbManager.class.getSimpleName();
    /**
     * Set only by init. Every DAO built here wraps whatever this holds at that moment.
     */
    private SQLiteDatabase database;
    private AdDao mAdDao;
    private ApkDao apkDao;

    /**
     * The manager is built when this holder class is first initialized, on the first getDbManager
     * call, and JVM class initialization runs that only once.
     */
    public static class SingletonHolder {
        private static final DbManager dbManager = new DbManager();
        public static DbManager getDbManager() {
            return dbManager;
        }

        private SingletonHolder() {
        }
    }


    /**
     * An inner class, so onCreate can pass the enclosing manager as DbManager.this when creating
     * tables.
     */
    public class DbHelper extends SQLiteOpenHelper {

        static final String DB_NAME = "bobtail.db";
        /**
         * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version as oldVersion
         * on the next open.
         */
        static final int DB_VERSION = 9;

        public DbHelper(@Nullable Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @RequiresApi(api = Build.VERSION_CODES.P)
        public DbHelper(@Nullable Context context, @NonNull SQLiteDatabase.OpenParams openParams) {
            super(context, DB_NAME, DB_VERSION, openParams);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            BobtailLog.getInstance().d(getTag(), "DbHelper onCreate");
            createTables(DbManager.this, sqLiteDatabase);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            BobtailLog.getInstance().d(getTag(), "onUpgrade", oldVersion, newVersion);
            //覆盖所有的老版本数据库
            switch (oldVersion) {
                // Every old version from 1 to 8 gets the same treatment, so no step-by-step
                // migration runs. Any other old version matches no case and changes nothing.
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    updateVersion(sqLiteDatabase);
                    break;
            }
        }

        /**
         * Drops and recreates each table, so all stored ad and apk rows are lost on upgrade.
         */
        private void updateVersion(SQLiteDatabase sqLiteDatabase) {
            BobtailLog.getInstance().d(getTag(), "updateVersion");
            AdDaoImpl.dropTable(sqLiteDatabase);
            AdDaoImpl.createTable(sqLiteDatabase);
            ApkDaoImpl.dropTable(sqLiteDatabase);
            ApkDaoImpl.createTable(sqLiteDatabase);
        }

    }

    private DbManager() {

    }

    private void createAllTable(SQLiteDatabase sqLiteDatabase) {
        BobtailLog.getInstance().d(TAG, "createAllTable");
        ApkDaoImpl.createTable(sqLiteDatabase);
        AdDaoImpl.createTable(sqLiteDatabase);
    }

    public static void createTables(DbManager dbManager, SQLiteDatabase sqLiteDatabase) {
        dbManager.createAllTable(sqLiteDatabase);
    }

    public static String getTag() {
        return TAG;
    }

    public static DbManager getInstance() {
        return SingletonHolder.getDbManager();
    }

    /**
     * Builds a DAO only while the field is null. After init, the field already holds one built on
     * the opened database.
     */
    public AdDao getAdDao() {
        if (mAdDao == null) {
            mAdDao = new AdDaoImpl(database);
        }
        return mAdDao;
    }

    public ApkDao getApkDao() {
        if (apkDao == null) {
            apkDao = new ApkDaoImpl(database);
        }
        return apkDao;
    }

    /**
     * Uses DbHelper's OpenParams constructor on Android P and later, because that constructor
     * needs API 28.
     */
    public void init() {
        SQLiteOpenHelper helper;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                LegacyDbInit.prepareLegacyInit();
                SQLiteDatabase.OpenParams options = OpenFlagsHelper.withOpenFlags(OpenParamsFactory.newOpenParamsBuilder())
                        .build();
                helper = new DbHelper(AdSdkConfigHolder.getInstance().getContext(), options);
            } else {
                helper = new DbHelper(AdSdkConfigHolder.getInstance().getContext());
            }
            // Creates or upgrades the file, running onCreate or onUpgrade as needed.
            database = helper.getWritableDatabase();
            BobtailLog.getInstance().d(TAG, "db version", database.getVersion());
        } catch (Throwable t) {
            BobtailLog.getInstance().d("database init error", t);
            // Opens the same file that DbHelper uses, with the same flags that OpenFlagsHelper
            // adds, and creates the tables directly with no version handling.
            try {
                String path = AdSdkConfigHolder.getInstance().getContext()
                        .getDatabasePath(DbHelper.DB_NAME).getAbsolutePath();
                database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
                createAllTable(database);
            } catch (Throwable tt) {
                BobtailLog.getInstance().d("database init error", tt);
            }
        }

        // Assigned every time, replacing any DAO a getter built earlier, so callers after init
        // share DAOs on the current database.
        apkDao = new ApkDaoImpl(database);
        mAdDao = new AdDaoImpl(database);
    }
}
