/*
 * Stores cached reward-ad rows in a SQLite table and reads them back, keyed by ad id or by
 * download package. Each synchronous method runs its SQL on the database handle passed to the
 * constructor and returns false or null when that handle is null or the call fails. Most
 * asynchronous methods post a runnable to AsyncTaskP.executeParallel; the runnable calls a private
 * do* helper, which runs the matching synchronous method and hands its result to the Query
 * callback on the thread that runs the task. The static wrap* methods run the same helpers on the
 * caller's thread, and the nested Table class supplies the column names, projection and DDL that
 * every query and createTable/dropTable depend on.
 */
package com.meta.android.bobtail.model.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.meta.android.bobtail.model.database.BaseDataEntity;
import com.meta.android.bobtail.model.database.Query;
import com.meta.android.bobtail.util.AsyncTaskP;
import com.meta.android.bobtail.util.BobtailLog;

import java.util.ArrayList;
import java.util.List;

public class AdDaoImpl implements AdDao {

    /**
     * 数据库插入操作生效
     */
    private static final int EFFECT_INSERT = 0;

    /**
     * May be null; every data method checks it first and then returns false, null or does nothing.
     * It is shared by all tasks that AsyncTaskP runs, and this class adds no locking of its own.
     */
    private final SQLiteDatabase db;

    public AdDaoImpl(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * The DDL uses "if not exists", so running this against a database that already has the table
     * leaves the table and its rows untouched.
     */
    public static void createTable(SQLiteDatabase db){
        db.execSQL(Table.SQL_CREATE_TABLE);
    }

    /**
     * Drops the table and all cached rows; createTable must run again before any insert or query,
     * or those calls fail and return false or null.
     */
    public static void dropTable(SQLiteDatabase db){
        db.execSQL(Table.SQL_DELETE_TABLE);
    }

    @Override
    public void asyInsert(final BaseDataEntity entity, final Query<Boolean> query) {
        // Returns at once; the Boolean reaches the callback only after the task has run, and never
        // reaches it if query is null.
        AsyncTaskP.executeParallel(new Runnable() {
            @Override
            public void run() {
                doInsert(entity, query);
            }
        });
    }

    @Override
    public void asyInsertOrUpdate(final BaseDataEntity entity, final Query<Boolean> query) {
        AsyncTaskP.executeParallel(new Runnable() {
            @Override
            public void run() {
                doInsertOrUpdate(entity, query);
            }
        });
    }

    @Override
    public void asyUpdate(final BaseDataEntity entity, final Query<Boolean> query) {
        AsyncTaskP.executeParallel(new Runnable() {
            @Override
            public void run() {
                doUpdate(entity, query);
            }
        });
    }

    @Override
    public void asyQueryByIndex(final String adId, final Query<BaseDataEntity> query) {
        AsyncTaskP.executeParallel(new Runnable() {
            @Override
            public void run() {
                doQueryByIndex(adId, query);
            }
        });
    }

    @Override
    public void asyQueryByPath(final String path, final Query<BaseDataEntity> query) {

    }

    @Override
    public void asyDelete(final String adId, final Query<Boolean> query) {
        AsyncTaskP.executeParallel(new Runnable() {
            @Override
            public void run() {
                doDelete(adId, query);
            }
        });
    }

    @Override
    public void asyDeleteByTime(long time, Query<Boolean> query) {
        // Same pattern as the other tasks, but deleteByTime is called directly instead of through
        // a do* helper.
        AsyncTaskP.executeParallel(() -> {
            boolean b = deleteByTime(time);
            if (query != null)
                query.onResult(b);
        });
    }

    @Override
    public void queryAll(final Query<List<BaseDataEntity>> query) {
        // Unlike the no-argument queryAll, this returns nothing and delivers the list (or null on
        // failure) to the callback from the background task.
        AsyncTaskP.executeParallel(new Runnable() {
            @Override
            public void run() {
                doQueryAll(query);
            }
        });
    }

    @Override
    public void asyQueryByPkg(final String name, final Query<List<BaseDataEntity>> query) {
        AsyncTaskP.executeParallel(new Runnable() {
            @Override
            public void run() {
                doQueryByPkg(name, query);
            }
        });
    }

    /**
     * Static entry points for the shared dispatch runnables (MultiTargetTask, CallbackDispatchTask,
     * DelegatingRunnable): they do the same work as the asy* tasks, on the thread that runs them.
     */
    public static void wrapInsert(AdDaoImpl dao, BaseDataEntity entity, Query<Boolean> query) {
        // The dao argument must not be null; a null query only skips the callback, and the
        // database work still runs.
        dao.doInsert(entity, query);
    }

    public static void wrapUpdate(AdDaoImpl dao, BaseDataEntity entity, Query<Boolean> query) {
        dao.doUpdate(entity, query);
    }

    public static void wrapDelete(AdDaoImpl dao, String adId, Query<Boolean> query) {
        dao.doDelete(adId, query);
    }

    /**
     * Every do* helper has this shape: run the synchronous operation, then report its result only
     * if a callback was supplied, so a null query means fire-and-forget.
     */
    private void doInsert(BaseDataEntity entity, Query<Boolean> query) {
        boolean result = insert(entity);
        if (query != null)
            query.onResult(result);
    }

    private void doInsertOrUpdate(BaseDataEntity entity, Query<Boolean> query) {
        boolean result = insertOrUpdate(entity);
        if (query != null)
            query.onResult(result);
    }

    private void doUpdate(BaseDataEntity entity, Query<Boolean> query) {
        boolean result = update(entity);
        if (query != null)
            query.onResult(result);
    }

    private void doQueryByIndex(String adId, Query<BaseDataEntity> query) {
        BaseDataEntity entity = queryByIndex(adId);
        if (query != null)
            query.onResult(entity);
    }

    private void doDelete(String adId, Query<Boolean> query) {
        boolean result = delete(adId);
        if (query != null)
            query.onResult(result);
    }

    private void doQueryAll(Query<List<BaseDataEntity>> query) {
        List<BaseDataEntity> cacheEntities = queryAll();
        if (query != null)
            query.onResult(cacheEntities);
    }

    private void doQueryByPkg(String name, Query<List<BaseDataEntity>> query) {
        List<BaseDataEntity> cacheEntities = queryByPkg(name);
        if (query != null)
            query.onResult(cacheEntities);
    }

    @Override
    public boolean insert(BaseDataEntity entity) {
        if (db == null)
            return false;

        ContentValues contentValues = new ContentValues();
        contentValues.put(Table.REWARD_ID, entity.getAdId());
        contentValues.put(Table.REWARD_REQUEST_ID, entity.getRequestId());
        contentValues.put(Table.REWARD_UNIT_ID, entity.getUnitId());
        contentValues.put(Table.REWARD_DSP_ID, entity.getDspId());
        contentValues.put(Table.REWARD_DOWNLOAD_PKG, entity.getDownloadPkg());
        // The stored modify time is always the time of this write; any modify time already held by
        // the entity is ignored, and deleteByTime later compares against this stamp.
        contentValues.put(Table.REWARD_MODIFY_TIME, System.currentTimeMillis());

        long result = -1;
        try {
            // SQLiteDatabase.insert returns -1 on a constraint or SQL error instead of throwing;
            // the catch handles what does throw, such as a closed database, and also leaves result
            // at -1.
            result = db.insert(Table.NAME, null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Success means a positive row id: the autoincrement _ID starts at 1, so the first insert
        // yields 1 (true), while a failure keeps -1 (false).
        return result > EFFECT_INSERT;
    }

    @Override
    public boolean insertOrUpdate(BaseDataEntity entity) {
        if (db == null)
            return false;

        // The schema puts no unique constraint on rewardId, so this lookup keeps one row per ad id
        // when writes go through here. For example, a first call for "a1" finds nothing and
        // inserts, and a second call finds that row and updates it.
        BaseDataEntity query = queryByIndex(entity.getAdId());
        if (query == null) {
            return insert(entity);
        } else {
            return update(entity);
        }
    }

    @Override
    public boolean update(BaseDataEntity entity) {
        if (db == null)
            return false;

        // rewardId is left out because it is the match key in the where clause; every other column
        // and the modify time are rewritten.
        ContentValues contentValues = new ContentValues();
        contentValues.put(Table.REWARD_UNIT_ID, entity.getUnitId());
        contentValues.put(Table.REWARD_REQUEST_ID, entity.getRequestId());
        contentValues.put(Table.REWARD_DSP_ID, entity.getDspId());
        contentValues.put(Table.REWARD_DOWNLOAD_PKG, entity.getDownloadPkg());
        contentValues.put(Table.REWARD_MODIFY_TIME, System.currentTimeMillis());

        long result = -1;
        try {
            result = this.db.update(Table.NAME, contentValues, Table.REWARD_ID + " = ?",
                    new String[]{entity.getAdId()});
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Here result is the number of rows changed, so no row with that ad id gives 0 (false),
        // and two rows sharing the id give 2 (true).
        return result > EFFECT_INSERT;
    }

    @Override
    public List<BaseDataEntity> queryAll() {
        if (db == null) {
            return null;
        }

        List<BaseDataEntity> cacheEntities = null;
        Cursor cursor = null;
        try {
            cacheEntities = new ArrayList<>();
            // Ordering by modify time descending puts the most recently written rows first in the
            // returned list.
            cursor = db.query(Table.NAME, Table.getProjection(), null, null, null,
                    null, Table.REWARD_MODIFY_TIME + " desc");
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws if a projected column is missing; that lands in the
                // catch below, and the method then returns null.
                String adId = cursor.getString(cursor.getColumnIndexOrThrow(Table.REWARD_ID));
                String requestId = cursor.getString(cursor.getColumnIndexOrThrow(Table.REWARD_REQUEST_ID));
                String unitId = cursor.getString(cursor.getColumnIndexOrThrow(Table.REWARD_UNIT_ID));
                String dspId = cursor.getString(cursor.getColumnIndexOrThrow(Table.REWARD_DSP_ID));
                String packageName = cursor.getString(cursor.getColumnIndexOrThrow(Table.REWARD_DOWNLOAD_PKG));
                long modifyTime = cursor.getLong(cursor.getColumnIndexOrThrow(Table.REWARD_MODIFY_TIME));

                BaseDataEntity entity = new BaseDataEntity();
                entity.setAdId(adId);
                entity.setRequestId(requestId);
                entity.setUnitId(unitId);
                entity.setDspId(dspId);
                entity.setDownloadPkg(packageName);
                entity.setModifyTime(modifyTime);

                cacheEntities.add(entity);
            }
        } catch (Exception e) {
            // A failure partway through drops any rows already read, so callers see null for a
            // failure or a null database and an empty list only when the table has no rows.
            cacheEntities = null;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return cacheEntities;
    }

    @Override
    public BaseDataEntity queryByIndex(String adId) {
        if (db == null) {
            return null;
        }

        Cursor cursor = null;
        try {
            // If duplicate rows share an ad id, the descending order makes the most recently
            // written one the row that is returned.
            cursor = db.query(Table.NAME,
                    Table.getProjection(),
                    Table.REWARD_ID + " = ?",
                    new String[]{adId},
                    null,
                    null,
                    Table.REWARD_MODIFY_TIME + " desc");

            if (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndexOrThrow(Table.REWARD_ID));
                String requestId = cursor.getString(cursor.getColumnIndexOrThrow(Table.REWARD_REQUEST_ID));
                String unitId = cursor.getString(cursor.getColumnIndexOrThrow(Table.REWARD_UNIT_ID));
                String dspId = cursor.getString(cursor.getColumnIndexOrThrow(Table.REWARD_DSP_ID));
                String packageName = cursor.getString(cursor.getColumnIndexOrThrow(Table.REWARD_DOWNLOAD_PKG));
                long modifyTime = cursor.getLong(cursor.getColumnIndexOrThrow(Table.REWARD_MODIFY_TIME));

                BaseDataEntity entity = new BaseDataEntity();
                entity.setAdId(id);
                entity.setRequestId(requestId);
                entity.setUnitId(unitId);
                entity.setDspId(dspId);
                entity.setDownloadPkg(packageName);
                entity.setModifyTime(modifyTime);

                return entity;
            }

            // No matching row gives null, the same value as a null database or a failed query, so
            // callers cannot tell these cases apart.
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public BaseDataEntity queryByPath(String path) {
        return null;
    }

    @Override
    public List<BaseDataEntity> queryByPkg(final String name) {
        if (db == null) {
            return null;
        }

        Cursor cursor = null;
        try {
            List<BaseDataEntity> cacheEntities = new ArrayList<>();
            cursor = db.query(Table.NAME,
                    Table.getProjection(),
                    Table.REWARD_DOWNLOAD_PKG + " = ?",
                    new String[]{name},
                    null,
                    null,
                    Table.REWARD_MODIFY_TIME + " desc");
            while (cursor != null && cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndexOrThrow(Table.REWARD_ID));
                String requestId = cursor.getString(cursor.getColumnIndexOrThrow(Table.REWARD_REQUEST_ID));
                String unitId = cursor.getString(cursor.getColumnIndexOrThrow(Table.REWARD_UNIT_ID));
                String dspId = cursor.getString(cursor.getColumnIndexOrThrow(Table.REWARD_DSP_ID));
                String packageName = cursor.getString(cursor.getColumnIndexOrThrow(Table.REWARD_DOWNLOAD_PKG));
                long modifyTime = cursor.getLong(cursor.getColumnIndexOrThrow(Table.REWARD_MODIFY_TIME));

                BaseDataEntity entity = new BaseDataEntity();
                entity.setAdId(id);
                entity.setRequestId(requestId);
                entity.setUnitId(unitId);
                entity.setDspId(dspId);
                entity.setDownloadPkg(packageName);
                entity.setModifyTime(modifyTime);
                cacheEntities.add(entity);
            }

            // A package with no rows yields an empty list; null is returned only for a null
            // database or an exception, and the exception is also logged through BobtailLog.
            return cacheEntities;
        } catch (Exception e) {
            e.printStackTrace();
            BobtailLog.getInstance().d("queryByPkg Exception", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 根据传入id进行删除相应的广告数据
     */
    @Override
    public boolean delete(String adId) {
        if (db == null) {
            return false;
        }

        int result = -1;
        try {
            // Removes every row with that ad id, duplicates included; the result counts the
            // deleted rows.
            result = this.db.delete(Table.NAME, Table.REWARD_ID + " = ?",
                    new String[]{adId});
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result > 0;
    }

    /**
     * 删除修改时间早于传入时间的广告数据
     */
    @Override
    public boolean deleteByTime(long time) {
        if (db == null) {
            return false;
        }

        int result = -1;
        try {
            // The time is bound as a string, but the column's integer affinity makes SQLite
            // compare numerically. With time = now minus 86400000, rows written more than a day
            // ago are removed, and a row stamped exactly at time is kept because the test is
            // strict.
            result = this.db.delete(Table.NAME, Table.REWARD_MODIFY_TIME + " < ?",
                    new String[]{String.valueOf(time)});
        } catch (Exception e) {
            e.printStackTrace();
        }

        // False covers both a failed delete (-1) and a successful delete that matched no rows (0).
        return result > 0;
    }

    @Override
    public void deleteAll() {
        if (db != null) {
            // Unlike the other writes, any exception from execSQL is not caught here and reaches
            // the caller, and no count of deleted rows is reported.
            db.execSQL("delete from " + Table.NAME);
        }
    }

    /**
     * Holds the schema constants used by every query; BaseColumns supplies the _ID column, and the
     * private constructor prevents instances.
     */
    public static class Table implements BaseColumns {
        private static final String NAME = "rewardAdCache";
        private static final String REWARD_ID = "rewardId";
        private static final String REWARD_REQUEST_ID = "rewardRequestId";
        private static final String REWARD_UNIT_ID = "rewardUnitId";
        private static final String REWARD_DSP_ID = "rewardDspId";
        private static final String REWARD_DOWNLOAD_PKG = "rewardDownloadPkg";
        private static final String REWARD_MODIFY_TIME = "rewardModifyTime";

        /**
         * Column order here is the order in which the queries request columns; the values are
         * still read by name through getColumnIndexOrThrow.
         */
        private static final String[] PROJECTION = {
                Table.REWARD_ID, Table.REWARD_REQUEST_ID, Table.REWARD_UNIT_ID,
                Table.REWARD_DSP_ID, Table.REWARD_DOWNLOAD_PKG, Table.REWARD_MODIFY_TIME};

        /**
         * Returns the same array instance each time, so callers must not modify it, or later
         * queries would project different columns.
         */
        public static String[] getProjection() {
            return PROJECTION;
        }

        /**
         * _ID is an autoincrement integer key, so row ids start at 1 and are not reused. rewardId
         * is a plain varchar with no unique constraint, and the modify time is an integer of epoch
         * milliseconds.
         */
        private static final String SQL_CREATE_TABLE = "create table if not exists " +
                NAME + " (" +
                _ID + " integer primary key autoincrement, " +
                REWARD_ID + " varchar, " +
                REWARD_REQUEST_ID + " varchar, " +
                REWARD_UNIT_ID + " varchar, " +
                REWARD_DSP_ID + " varchar, " +
                REWARD_DOWNLOAD_PKG + " varchar, " +
                REWARD_MODIFY_TIME + " integer)";

        /**
         * Used by dropTable; "if exists" makes it a no-op when the table is already gone.
         */
        private static final String SQL_DELETE_TABLE = "DROP TABLE IF EXISTS " + NAME;

        private Table() {}
    }

}
