package com.meta.android.bobtail.model.database.dao;

import com.meta.android.bobtail.model.database.BaseDao;
import com.meta.android.bobtail.model.database.Query;
import com.meta.android.bobtail.model.database.entity.ApkEntity;

import java.util.List;

/**
 * Access to the cached apk table (ApkDaoImpl): the BaseDao operations plus the lookups by recency
 * and by package.
 */
public interface ApkDao extends BaseDao<ApkEntity> {

    /**
     * @return the newest limit rows by modify time, or null if the database is unavailable or the query fails
     */
    List<ApkEntity> queryLatest(int limit);

    void asyQueryLatest(int limit, Query<List<ApkEntity>> query);

    /**
     * @return at most limit rows modified at or after lastUpdate, newest first
     */
    List<ApkEntity> queryLatestByTime(long lastUpdate, int limit);

    void asyQueryLatestByTime(long lastUpdate, int limit, Query<List<ApkEntity>> query);

    List<ApkEntity> queryByPackage(String packageName);

    void asyQueryByPackage(String packageName, Query<List<ApkEntity>> query);
}
