package com.meta.android.bobtail.model.database.dao;

import com.meta.android.bobtail.model.database.BaseDao;
import com.meta.android.bobtail.model.database.BaseDataEntity;
import com.meta.android.bobtail.model.database.Query;

import java.util.List;

public interface AdDao extends BaseDao<BaseDataEntity> {

    /**
     * 删除修改时间早于 time 的全部数据
     */
    boolean deleteByTime(long time);

    /**
     * Asynchronous form of deleteByTime; query, when not null, receives its boolean result.
     */
    void asyDeleteByTime(long time, Query<Boolean> query);

    /**
     * @param name package name
     * @return cached ads for the given package name, or null if the database is unavailable or the query fails
     */
    List<BaseDataEntity> queryByPkg(final String name);

    /**
     * Asynchronous form of queryByPkg, with the same null cases.
     */
    void asyQueryByPkg(final String name, Query<List<BaseDataEntity>> query);

}
