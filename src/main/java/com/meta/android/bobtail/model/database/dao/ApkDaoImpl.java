/*
 * Stores cached APK records in one SQLite table and reads them back as ApkEntity objects. Each
 * synchronous method first checks the database handle. It then builds ContentValues or a
 * parameterised query from the column names in the nested Table class, and turns the outcome into
 * a boolean, an entity, a list or null. The asy* methods and queryAll(Query) wrap those same
 * methods in a runnable given to AsyncTaskP.executeParallel, and that runnable passes the result
 * to the optional callback. createTable has to run on the database before any read or write, and
 * dropTable removes the table together with all of its rows.
 */
package com.meta.android.bobtail.model.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.meta.android.bobtail.model.database.Query;
import com.meta.android.bobtail.model.database.entity.ApkEntity;
import com.meta.android.bobtail.util.AsyncTaskP;
import com.meta.android.bobtail.util.BobtailLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 处理apk数据库的帮助类
 */
public final class ApkDaoImpl implements ApkDao {
    /**
     * Handle given to the constructor. When it is null, writes return false, queries return null
     * and deleteAll does nothing, without touching any database.
     */
    private final SQLiteDatabase db;
    /**
     * Threshold for every write result. SQLiteDatabase.insert returns the new row id, or -1 on
     * failure, while update and delete return the number of rows they touched, so any value above
     * zero means at least one row was written. For example, the first insert into the empty table
     * yields row id 1, giving true; an update whose index matches no row yields 0, giving false.
     */
    private static final int EFFECT_INSERT = 0;

    /**
     * Only keeps the handle: it neither opens the database nor creates the table, so createTable
     * must already have run on the same database.
     */
    public ApkDaoImpl(SQLiteDatabase database) {
        db = database;
    }

    /**
     * 创建表格
     */
    public static void createTable(SQLiteDatabase database) {
        // The statement says "if not exists", so calling this on a database that already has the
        // table keeps the table and its rows as they are.
        database.execSQL(Table.SQL_CREATE_TABLE);
    }

    /**
     * 删除表格
     */
    public static void dropTable(SQLiteDatabase database) {
        // Removes the table with all rows. Until createTable runs again, reads and writes fail
        // inside their try blocks and return false or null. deleteAll is the exception: its
        // statement is not wrapped, so its error reaches the caller.
        database.execSQL(Table.SQL_DELETE_TABLE);
    }

    /**
     * Returns at once. The insert result reaches the callback later, on whichever thread runs the
     * submitted work, and is simply dropped when the callback is null.
     */
    @Override
    public void asyInsert(final ApkEntity entity, final Query<Boolean> queryer) {
        AsyncTaskP.executeParallel(
                () -> insertAndNotify(entity, queryer));
    }

    /**
     * Same pattern as asyInsert; the callback receives the boolean from update.
     */
    @Override
    public void asyUpdate(final ApkEntity entity, final Query<Boolean> queryer) {
        AsyncTaskP.executeParallel(
                () -> updateAndNotify(entity, queryer));
    }

    /**
     * The lookup and the chosen write both run inside the single submitted runnable, one after the
     * other.
     */
    @Override
    public void asyInsertOrUpdate(final ApkEntity entity, final Query<Boolean> queryer) {
        AsyncTaskP.executeParallel(() -> insertOrUpdateAndNotify(entity, queryer));
    }

    /**
     * index is matched against the apkIndex column, so every row carrying that index is removed,
     * not just one.
     */
    @Override
    public void asyDelete(final String index, final Query<Boolean> queryer) {
        AsyncTaskP.executeParallel(
                () -> deleteAndNotify(index, queryer)
        );
    }

    /**
     * The callback receives null when no row matches, when the query throws and when the handle is
     * missing, so it cannot tell these cases apart.
     */
    @Override
    public void asyQueryByIndex(final String index, final Query<ApkEntity> queryer) {
        AsyncTaskP.executeParallel(() -> queryByIndexAndNotify(index, queryer));
    }

    /**
     * Builds inline what the *AndNotify helpers do. The callback gets null on a missing handle or
     * a failure, and an empty list when the table has no rows.
     */
    @Override
    public void asyQueryLatest(final int limit, final Query<List<ApkEntity>> queryer) {
        AsyncTaskP.executeParallel(() -> {
            List<ApkEntity> entities = queryLatest(limit);
            if (queryer != null) {
                queryer.onResult(entities);
            }
        });
    }

    /**
     * time is an inclusive lower bound on apkModifyTime, and limit caps the row count the same way
     * as in queryLatest.
     */
    @Override
    public void asyQueryLatestByTime(final long time, final int limit, final Query<List<ApkEntity>> query) {
        AsyncTaskP.executeParallel(() -> {
            List<ApkEntity> entities = queryLatestByTime(time, limit);
            if (query != null) {
                query.onResult(entities);
            }
        });
    }

    /**
     * pkgName and query are captured without final, which the lambda allows because neither
     * parameter is reassigned.
     */
    @Override
    public void asyQueryByPackage(String pkgName, Query<List<ApkEntity>> query) {
        AsyncTaskP.executeParallel(() -> queryByPackageAndNotify(pkgName, query));
    }

    /**
     * Same as asyQueryByIndex, but the match is on the apkLocalPath column.
     */
    @Override
    public void asyQueryByPath(final String path, final Query<ApkEntity> queryer) {
        AsyncTaskP.executeParallel(() -> queryByPathAndNotify(path, queryer));
    }

    /**
     * Static entry points for the shared dispatch runnables (MultiTargetTask, DelegatingRunnable):
     * the same work as asyInsert / asyQueryByIndex, on the thread that runs them.
     */
    public static void runInsert(ApkDaoImpl dao, ApkEntity entity, Query<Boolean> queryer) {
        // Runs the insert directly on the calling thread, unlike asyInsert, which submits it to
        // AsyncTaskP. Since the method is static, the dao parameter takes the place of the
        // instance.
        dao.insertAndNotify(entity, queryer);
    }

    /**
     * Direct, same-thread form of the index lookup; the callback gets the matching entity or null.
     */
    public static void runQueryByIndex(ApkDaoImpl dao, String index, Query<ApkEntity> queryer) {
        dao.queryByIndexAndNotify(index, queryer);
    }

    /**
     * 在子线程操作数据库的接口
     *
     * @param entity  存取的实体
     * @param queryer 回调数据,返回结果
     */
    private void insertAndNotify(ApkEntity entity, Query<Boolean> queryer) {
        // insert turns a missing handle or an SQL error into false rather than an exception, so
        // those failures still reach the callback as a value.
        boolean result = insert(entity);
        if (queryer != null) {
            queryer.onResult(result);
        }
    }

    /**
     * 在子线程操作数据库的接口
     *
     * @param entity  存取的实体
     * @param queryer 回调数据,返回结果
     */
    private void updateAndNotify(ApkEntity entity, Query<Boolean> queryer) {
        boolean result = update(entity);
        if (queryer != null) {
            queryer.onResult(result);
        }
    }

    /**
     * 在子线程操作数据库的接口
     *
     * @param entity  存取的实体
     * @param queryer 回调数据,返回结果
     */
    private void insertOrUpdateAndNotify(ApkEntity entity, Query<Boolean> queryer) {
        // The callback gets true both for a fresh insert and for an update, so it cannot tell
        // which branch ran.
        boolean result = insertOrUpdate(entity);
        if (queryer != null) {
            queryer.onResult(result);
        }
    }

    /**
     * 在子线程操作数据库的接口
     *
     * @param index   index
     * @param queryer 回调数据,返回结果
     */
    private void deleteAndNotify(String index, Query<Boolean> queryer) {
        // false covers both "no row had this index" and a database error.
        boolean result = delete(index);
        if (queryer != null) {
            queryer.onResult(result);
        }
    }

    /**
     * 在子线程操作数据库的接口
     *
     * @param queryer 回调数据,返回结果
     */
    private void queryAllAndNotify(Query<List<ApkEntity>> queryer) {
        // Calls the synchronous queryAll(). Null means a missing handle or a failure; an empty
        // list means the table has no rows.
        List<ApkEntity> entities = queryAll();
        if (queryer != null) {
            queryer.onResult(entities);
        }
    }

    /**
     * 在子线程操作数据库的接口
     *
     * @param index   通过index查询一条数据
     * @param queryer 回调数据
     */
    private void queryByIndexAndNotify(String index, Query<ApkEntity> queryer) {
        ApkEntity entity = queryByIndex(index);
        if (queryer != null) {
            queryer.onResult(entity);
        }
    }

    /**
     * 在子线程操作数据库的接口
     *
     * @param packageName 通过包名查询列表
     * @param queryer     回调数据
     */
    private void queryByPackageAndNotify(String packageName, Query<List<ApkEntity>> queryer) {
        // list is null on a missing handle or a failure, and empty when no row has that package
        // name.
        List<ApkEntity> list = queryByPackage(packageName);
        if (queryer != null) {
            queryer.onResult(list);
        }
    }

    /**
     * 在子线程操作数据库的接口
     *
     * @param path    通过apkPath查询一条数据
     * @param queryer 回调数据
     */
    private void queryByPathAndNotify(String path, Query<ApkEntity> queryer) {
        // Gets the newest row stored for the path, or null when none matches or the lookup fails.
        ApkEntity entity = queryByPath(path);
        if (queryer != null) {
            queryer.onResult(entity);
        }
    }

    /**
     * 插入一条数据库数据
     *
     * @param entity 实体
     * @return 是否插入成功, true成功
     */
    @Override
    public boolean insert(ApkEntity entity) {
        // Declared before the null check and assigned only inside the try. The catch returns, so
        // the variable is always set by the time the comparison reads it.
        long result;
        if (db == null) {
            return false;
        }
        // Writes all fourteen data columns, including apkIndex, which later lookups, updates and
        // deletes match on. _ID is left out, so SQLite assigns it through autoincrement.
        ContentValues values = new ContentValues();
        values.put(Table.APK_INDEX, entity.getIndex());
        values.put(Table.APK_TITLE, entity.getTitle());
        values.put(Table.APK_PACKAGE_NAME, entity.getPackageName());
        values.put(Table.APK_ICON, entity.getIcon());
        values.put(Table.APK_URL, entity.getUrl());
        // Flags are stored as 1 or 0, and the query methods read them back with a "> 0" test.
        values.put(Table.APK_ALLOW_JUMP_MARKET, entity.isAllowJumpMarket() ? 1 : 0);
        values.put(Table.APK_RECOMMEND_COUNT, entity.getRecommendCount());
        values.put(Table.APK_RECOMMEND_TIME, entity.getRecommendTime());
        values.put(Table.APK_FILE_SIZE, entity.getFileSize());
        values.put(Table.APK_MODIFY_TIME, entity.getModifyTime());
        values.put(Table.APK_FILE_NAME, entity.getFileName());
        values.put(Table.APK_LOCAL_PATH, entity.getLocalPath());
        values.put(Table.APK_DES, entity.getDes());
        values.put(Table.APK_INTERNAL_INSTALL, entity.isInternalInstall() ? 1 : 0);
        try {
            // A null nullColumnHack is fine here because values always holds fourteen entries and
            // is never empty.
            result = db.insert(Table.NAME, null, values);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // A row id such as 7 gives true, while the -1 that insert reports on failure gives false.
        return result > EFFECT_INSERT;
    }

    /**
     * 插入或者更新数据
     *
     * @param entity 数据库实体
     * @return true插入或者更新数据成功
     */
    @Override
    public boolean insertOrUpdate(ApkEntity entity) {
        // A missing handle returns here, before the index lookup runs.
        if (db == null) {
            return false;
        }
        // The entity's index picks the branch. No stored row, or a lookup that failed and returned
        // null, leads to insert; an existing row leads to update, which rewrites every row with
        // that index. The lookup and the write are two separate statements, so callers that need
        // one row per index should not run two of these for the same index at the same time.
        ApkEntity cacheEntity = queryByIndex(entity.getIndex());
        if (cacheEntity == null) {
            return insert(entity);
        }
        return update(entity);
    }

    /**
     * 更新一条数据库数据
     *
     * @param entity 实体
     * @return 是否更新成功, true成功
     */
    @Override
    public boolean update(ApkEntity entity) {
        long result;
        if (db == null) {
            return false;
        }
        // Only eight columns are rewritten. apkIndex is the match key, and the package name, file
        // size, modify time, file name and local path keep the values they were inserted with.
        ContentValues values = new ContentValues();
        values.put(Table.APK_TITLE, entity.getTitle());
        values.put(Table.APK_ICON, entity.getIcon());
        values.put(Table.APK_URL, entity.getUrl());
        values.put(Table.APK_ALLOW_JUMP_MARKET, entity.isAllowJumpMarket() ? 1 : 0);
        values.put(Table.APK_RECOMMEND_COUNT, entity.getRecommendCount());
        values.put(Table.APK_RECOMMEND_TIME, entity.getRecommendTime());
        values.put(Table.APK_INTERNAL_INSTALL, entity.isInternalInstall() ? 1 : 0);
        values.put(Table.APK_DES, entity.getDes());
        try {
            // The index is bound as an argument instead of being joined into the SQL text, so any
            // characters in it are matched literally. A null index makes the binding throw, and
            // the catch turns that into false.
            String selectStr = Table.APK_INDEX + " = ?";
            String[] selectArgs = {entity.getIndex()};
            // apkIndex is not unique, so every row with this index is updated and counted. For
            // example, two rows with index "a" give a result of 2, and so true.
            result = db.update(Table.NAME, values, selectStr, selectArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // result here is a count of changed rows, not a row id, and goes through the same
        // above-zero test.
        return result > EFFECT_INSERT;
    }

    /**
     * 删除一条数据库数据
     *
     * @param index index
     * @return 是否删除成功, true成功
     */
    @Override
    public boolean delete(String index) {
        int result;
        if (db == null) {
            return false;
        }
        try {
            String selection = Table.APK_INDEX + " = ?";
            String[] selectionArgs = {index};
            // Returns the number of rows removed, which can exceed one when several rows share the
            // index. A null index throws on binding and comes back as false.
            result = db.delete(Table.NAME, selection, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return result > EFFECT_INSERT;
    }

    /**
     * 清空apk数据库数据
     */
    @Override
    public void deleteAll() {
        if (db != null) {
            // Empties the table but keeps its definition. Unlike the other methods it has no try,
            // so a database error propagates to the caller.
            db.execSQL("delete from " + Table.NAME);
        }
    }

    /**
     * Asynchronous overload of queryAll: the list query runs in the submitted work and its result,
     * possibly null, goes to the callback.
     */
    @Override
    public void queryAll(final Query<List<ApkEntity>> queryer) {
        AsyncTaskP.executeParallel(() -> queryAllAndNotify(queryer));
    }

    /**
     * 查询apk数据表中的所有数据，按修改时间倒序排序
     *
     * @return 所有安装包结构化数据
     */
    @Override
    public List<ApkEntity> queryAll() {
        // Null here, whereas an existing but empty table gives an empty list.
        if (db == null) {
            return null;
        }
        Cursor cursor = null;
        ArrayList<ApkEntity> cacheList;
        try {
            // The list is created inside the try, so when the catch returns null, any rows
            // gathered before the error are discarded.
            cacheList = new ArrayList<>();
            // No filter, grouping or having clause; rows come newest apkModifyTime first.
            cursor = db.query(Table.NAME,
                    Table.getProjection(),
                    null,
                    null,
                    null,
                    null,
                    Table.APK_MODIFY_TIME + " desc");
            while (cursor != null && cursor.moveToNext()) {
                // Columns are found by name through getColumnIndexOrThrow, so the order of
                // PROJECTION does not matter here. A name missing from it would throw, and the
                // whole call would return null.
                String title = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_TITLE));
                String des = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_DES));
                String packageName = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_PACKAGE_NAME));
                String icon = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_ICON));
                String url = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_URL));
                boolean allowJumpMarket = cursor.getInt(cursor.getColumnIndexOrThrow(Table.APK_ALLOW_JUMP_MARKET)) > 0;
                int recommendCount = cursor.getInt(cursor.getColumnIndexOrThrow(Table.APK_RECOMMEND_COUNT));
                long recommendTime = cursor.getLong(cursor.getColumnIndexOrThrow(Table.APK_RECOMMEND_TIME));
                long apkSize = cursor.getLong(cursor.getColumnIndexOrThrow(Table.APK_FILE_SIZE));
                long modifyTime = cursor.getLong(cursor.getColumnIndexOrThrow(Table.APK_MODIFY_TIME));
                String fileName = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_FILE_NAME));
                String localPath = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_LOCAL_PATH));
                // Both flag columns decode the same way: any positive stored value is true, so 1
                // gives true and 0 gives false.
                boolean internalInstall = cursor.getLong(cursor.getColumnIndexOrThrow(Table.APK_INTERNAL_INSTALL)) > 0;
                cacheList.add(new ApkEntity(title, des, packageName, icon, url, allowJumpMarket, recommendCount,
                        recommendTime, apkSize, modifyTime, fileName, localPath, internalInstall));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing in finally releases the cursor after a normal loop, after an exception and
            // around the early return in the catch.
            if (cursor != null) {
                cursor.close();
            }
        }

        return cacheList;
    }

    /**
     * 通过index查询一条数据
     *
     * @param index index
     * @return ApkEntity结构化数据
     */
    @Override
    public ApkEntity queryByIndex(String index) {
        ApkEntity entity;
        if (db == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            // The descending order matters because apkIndex is not unique in the schema. When
            // several rows share an index, the one with the largest apkModifyTime is returned; for
            // example, rows with modify times 100 and 250 yield the 250 row.
            cursor = db.query(Table.NAME,
                    Table.getProjection(),
                    Table.APK_INDEX + " = ?",
                    new String[]{index},
                    null,
                    null,
                    Table.APK_MODIFY_TIME + " desc");
            // Only the first row is read. On a fresh cursor moveToNext moves onto it, and false
            // means nothing matched, so null is returned.
            if (cursor.moveToNext()) {
                String title = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_TITLE));
                String des = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_DES));
                String packageName = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_PACKAGE_NAME));
                String icon = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_ICON));
                String url = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_URL));
                boolean allowJumpMarket = cursor.getInt(cursor.getColumnIndexOrThrow(Table.APK_ALLOW_JUMP_MARKET)) > 0;
                int recommendCount = cursor.getInt(cursor.getColumnIndexOrThrow(Table.APK_RECOMMEND_COUNT));
                long recommendTime = cursor.getLong(cursor.getColumnIndexOrThrow(Table.APK_RECOMMEND_TIME));
                long fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(Table.APK_FILE_SIZE));
                long modifyTime = cursor.getLong(cursor.getColumnIndexOrThrow(Table.APK_MODIFY_TIME));
                String fileName = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_FILE_NAME));
                String localPath = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_LOCAL_PATH));
                boolean internalInstall = cursor.getLong(cursor.getColumnIndexOrThrow(Table.APK_INTERNAL_INSTALL)) > 0;
                entity = new ApkEntity(title, des, packageName, icon, url, allowJumpMarket, recommendCount, recommendTime,
                        fileSize, modifyTime, fileName, localPath, internalInstall);
            } else {
                entity = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An error gives null, the same as no match, so insertOrUpdate treats a failed lookup
            // as a missing row and inserts.
            entity = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entity;
    }

    @Override
    public List<ApkEntity> queryByPackage(String packageName) {
        if (db == null) {
            return null;
        }
        Cursor cursor = null;
        ArrayList<ApkEntity> list;
        try {
            list = new ArrayList<>();
            // Exact equality on apkPackageName. Every matching row is returned, newest modify time
            // first.
            cursor = db.query(Table.NAME,
                    Table.getProjection(),
                    Table.APK_PACKAGE_NAME + " = ?",
                    new String[]{packageName},
                    null,
                    null,
                    Table.APK_MODIFY_TIME + " desc");
            while (cursor != null && cursor.moveToNext()) {
                String title = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_TITLE));
                String des = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_DES));
                // Read from the row instead of reusing the parameter; the equality filter makes
                // the two the same value.
                String pkgName = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_PACKAGE_NAME));
                String icon = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_ICON));
                String url = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_URL));
                boolean allowJumpMarket = cursor.getInt(cursor.getColumnIndexOrThrow(Table.APK_ALLOW_JUMP_MARKET)) > 0;
                int recommendCount = cursor.getInt(cursor.getColumnIndexOrThrow(Table.APK_RECOMMEND_COUNT));
                long recommendTime = cursor.getLong(cursor.getColumnIndexOrThrow(Table.APK_RECOMMEND_TIME));
                long fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(Table.APK_FILE_SIZE));
                long modifyTime = cursor.getLong(cursor.getColumnIndexOrThrow(Table.APK_MODIFY_TIME));
                String fileName = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_FILE_NAME));
                String localPath = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_LOCAL_PATH));
                boolean internalInstall = cursor.getLong(cursor.getColumnIndexOrThrow(Table.APK_INTERNAL_INSTALL)) > 0;
                list.add(new ApkEntity(title, des, pkgName, icon, url, allowJumpMarket, recommendCount, recommendTime,
                        fileSize, modifyTime, fileName, localPath, internalInstall));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 通过apkLocalPath查询
     *
     * @param path path
     * @return ApkEntity
     */
    @Override
    public ApkEntity queryByPath(String path) {
        ApkEntity entity;
        if (db == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            // Exact equality on apkLocalPath. When several rows share a path, only the newest one
            // is built.
            cursor = db.query(Table.NAME,
                    Table.getProjection(),
                    Table.APK_LOCAL_PATH + " = ?",
                    new String[]{path},
                    null,
                    null,
                    Table.APK_MODIFY_TIME + " desc");
            if (cursor.moveToNext()) {
                String title = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_TITLE));
                String des = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_DES));
                String packageName = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_PACKAGE_NAME));
                String icon = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_ICON));
                String url = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_URL));
                boolean allowJumpMarket = cursor.getInt(cursor.getColumnIndexOrThrow(Table.APK_ALLOW_JUMP_MARKET)) > 0;
                int recommendCount = cursor.getInt(cursor.getColumnIndexOrThrow(Table.APK_RECOMMEND_COUNT));
                long recommendTime = cursor.getLong(cursor.getColumnIndexOrThrow(Table.APK_RECOMMEND_TIME));
                long fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(Table.APK_FILE_SIZE));
                long modifyTime = cursor.getLong(cursor.getColumnIndexOrThrow(Table.APK_MODIFY_TIME));
                String fileName = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_FILE_NAME));
                String localPath = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_LOCAL_PATH));
                boolean internalInstall = cursor.getLong(cursor.getColumnIndexOrThrow(Table.APK_INTERNAL_INSTALL)) > 0;
                entity = new ApkEntity(title, des, packageName, icon, url, allowJumpMarket, recommendCount,
                        recommendTime, fileSize, modifyTime, fileName, localPath, internalInstall);
            } else {
                entity = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            entity = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entity;
    }

    /**
     * 查询最近修改时间列表
     *
     * @param limit 查询项数
     * @return ApkEntity列表
     */
    @Override
    public List<ApkEntity> queryLatest(int limit) {
        List<ApkEntity> entityList;
        if (db == null) {
            // Unlike the other queries, this one also logs through BobtailLog, both here and in
            // its catch.
            BobtailLog.getInstance().d("TIPS_queryLatest db == null");
            return null;
        }
        Cursor cursor = null;
        try {
            entityList = new ArrayList<>();
            // limit becomes the LIMIT clause text. For example, limit 3 on ten rows returns the
            // three with the largest apkModifyTime; 0 returns an empty list, and in SQLite a
            // negative value removes the cap.
            cursor = db.query(Table.NAME,
                    Table.getProjection(),
                    null,
                    null,
                    null,
                    null,
                    Table.APK_MODIFY_TIME + " desc",
                    String.valueOf(limit));
            while (cursor != null && cursor.moveToNext()) {
                String title = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_TITLE));
                String des = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_DES));
                String packageName = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_PACKAGE_NAME));
                String icon = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_ICON));
                String url = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_URL));
                boolean allowJumpMarket = cursor.getInt(cursor.getColumnIndexOrThrow(Table.APK_ALLOW_JUMP_MARKET)) > 0;
                int reCount = cursor.getInt(cursor.getColumnIndexOrThrow(Table.APK_RECOMMEND_COUNT));
                long reTime = cursor.getLong(cursor.getColumnIndexOrThrow(Table.APK_RECOMMEND_TIME));
                long fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(Table.APK_FILE_SIZE));
                long modifyTime = cursor.getLong(cursor.getColumnIndexOrThrow(Table.APK_MODIFY_TIME));
                String fileName = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_FILE_NAME));
                String localPath = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_LOCAL_PATH));
                boolean internalInstall = cursor.getLong(cursor.getColumnIndexOrThrow(Table.APK_INTERNAL_INSTALL)) > 0;
                entityList.add(new ApkEntity(title, des, packageName, icon, url, allowJumpMarket, reCount, reTime,
                        fileSize, modifyTime, fileName, localPath, internalInstall));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Logs the exception text alongside the stack trace, then returns null like the other
            // queries.
            BobtailLog.getInstance().d("TIPS_queryLatest Exception", e.toString());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entityList;
    }

    /**
     * 查询修改时间不早于lastUpdate的数据
     */
    @Override
    public List<ApkEntity> queryLatestByTime(long lastUpdate, int limit) {
        if (db == null) {
            return null;
        }
        Cursor cursor = null;
        ArrayList<ApkEntity> entityList;
        try {
            entityList = new ArrayList<>();
            // Locale.ENGLISH keeps the formatted clause independent of the device locale; the only
            // placeholder filled here is the column name.
            String where = String.format(Locale.ENGLISH, "%s >= ?",
                    Table.APK_MODIFY_TIME);
            // lastUpdate is bound as a string, but the column was declared integer, so SQLite
            // converts the argument to a number before comparing. For example, lastUpdate 1000
            // against rows at 999, 1000 and 1500 returns the 1500 row and then the 1000 row, cut
            // to limit.
            cursor = db.query(Table.NAME,
                    Table.getProjection(),
                    where,
                    new String[]{String.valueOf(lastUpdate)},
                    null,
                    null,
                    Table.APK_MODIFY_TIME + " desc",
                    String.valueOf(limit));
            while (cursor != null && cursor.moveToNext()) {
                String title = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_TITLE));
                String des = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_DES));
                String packageName = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_PACKAGE_NAME));
                String icon = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_ICON));
                String url = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_URL));
                boolean allowJumpMarket = cursor.getInt(cursor.getColumnIndexOrThrow(Table.APK_ALLOW_JUMP_MARKET)) > 0;
                int reCount = cursor.getInt(cursor.getColumnIndexOrThrow(Table.APK_RECOMMEND_COUNT));
                long reTime = cursor.getLong(cursor.getColumnIndexOrThrow(Table.APK_RECOMMEND_TIME));
                long fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(Table.APK_FILE_SIZE));
                long modifyTime = cursor.getLong(cursor.getColumnIndexOrThrow(Table.APK_MODIFY_TIME));
                String fileName = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_FILE_NAME));
                String localPath = cursor.getString(cursor.getColumnIndexOrThrow(Table.APK_LOCAL_PATH));
                boolean internalInstall = cursor.getLong(cursor.getColumnIndexOrThrow(Table.APK_INTERNAL_INSTALL)) > 0;
                entityList.add(new ApkEntity(title, des, packageName, icon, url, allowJumpMarket, reCount, reTime,
                        fileSize, modifyTime, fileName, localPath, internalInstall));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entityList;
    }

    /**
     * Holds the table name, column names and SQL statements, and cannot be instantiated.
     * Implementing BaseColumns supplies the _ID column used as the primary key.
     */
    public static class Table implements BaseColumns {
        private Table() {
        }

        /**
         * These constants are private, so only this class and its enclosing DAO can build
         * statements against the table.
         */
        private static final String NAME = "apkCache";
        private static final String APK_INDEX = "apkIndex";
        private static final String APK_TITLE = "apkTitle";
        private static final String APK_PACKAGE_NAME = "apkPackageName";
        private static final String APK_ICON = "apkIcon";
        private static final String APK_URL = "apkUrl";
        private static final String APK_ALLOW_JUMP_MARKET = "apkAllowJumpMarket";
        private static final String APK_RECOMMEND_COUNT = "apkRecommendCount";
        private static final String APK_RECOMMEND_TIME = "apkRecommendTime";
        private static final String APK_FILE_SIZE = "apkFileSize";
        private static final String APK_MODIFY_TIME = "apkModifyTime";
        private static final String APK_FILE_NAME = "apkFileName";
        private static final String APK_LOCAL_PATH = "apkLocalPath";
        //是否允许应用内安装
        private static final String APK_INTERNAL_INSTALL = "apkInternalInstall";
        private static final String APK_DES = "apkDes";

        /**
         * Every query selects these fourteen columns and leaves out _ID. Rows are decoded by
         * column name, so the order here does not affect decoding.
         */
        private static final String[] PROJECTION = {
                //安装包索引
                APK_INDEX,
                //安装包标题
                APK_TITLE,
                //安装包包名
                APK_PACKAGE_NAME,
                //安装包图标
                APK_ICON,
                //安装包下载路径
                APK_URL,
                //apk是否允许跳转到应用市场下载
                APK_ALLOW_JUMP_MARKET,
                //推荐次数
                APK_RECOMMEND_COUNT,
                //推荐时间
                APK_RECOMMEND_TIME,
                //安装包大小
                APK_FILE_SIZE,
                //文件修改时间
                APK_MODIFY_TIME,
                //apk名字
                APK_FILE_NAME,
                //apk本地路径
                APK_LOCAL_PATH,
                //是否允许应用内安装
                APK_INTERNAL_INSTALL,
                //apk描述
                APK_DES
        };

        /**
         * Returns the shared array itself, so a caller that writes into it changes the projection
         * for every later query.
         */
        public static String[] getProjection() {
            return PROJECTION;
        }

        /**
         * apkIndex and apkLocalPath carry no unique constraint, so duplicate values are allowed;
         * this is why the single-row lookups order by apkModifyTime. Flags, counts, times and
         * sizes are declared integer, and "if not exists" makes createTable repeatable.
         */
        private static final String SQL_CREATE_TABLE =
                "create table if not exists " + Table.NAME + " ("
                        + Table._ID + " integer primary key autoincrement, "
                        + APK_INDEX + " text, "
                        + APK_TITLE + " text, "
                        + APK_PACKAGE_NAME + " varchar, "
                        + APK_ICON + " text, "
                        + APK_URL + " text, "
                        + APK_ALLOW_JUMP_MARKET + " integer, "
                        + APK_RECOMMEND_COUNT + " integer, "
                        + APK_RECOMMEND_TIME + " integer, "
                        + APK_FILE_SIZE + " integer, "
                        + APK_MODIFY_TIME + " integer, "
                        + APK_FILE_NAME + " text, "
                        + APK_LOCAL_PATH + " text,"
                        + APK_INTERNAL_INSTALL + " integer, "
                        + APK_DES + " text"
                        + ")";
        /**
         * Run by dropTable; "if exists" keeps it from failing when the table is already absent.
         */
        private static final String SQL_DELETE_TABLE =
                "DROP TABLE IF EXISTS " + Table.NAME;
    }
}
