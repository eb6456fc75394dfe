/*
 * Declares a generic storage contract for one entity type T. Most operations come in a blocking
 * form that returns its result and an asy form that hands the result to a Query callback. Lookups
 * go by index or by path, and deletes go by a prm string.
 */
package com.meta.android.bobtail.model.database;

import java.util.List;

/**
 * @name BaseDao
 * @Description 数据库存储
 */
public interface BaseDao<T> {

    /**
     * 异步写入
     */
    void asyInsert(T t, Query<Boolean> query);

    /**
     * 异步写入或更新
     */
    void asyInsertOrUpdate(T t, Query<Boolean> query);

    /**
     * 异步更新
     */
    void asyUpdate(T t, Query<Boolean> query);

    /**
     * 同步写入
     */
    boolean insert(T t);

    /**
     * Blocking form of asyInsertOrUpdate: the result comes back as the return value instead of
     * through a Query<Boolean>.
     */
    boolean insertOrUpdate(T t);

    /**
     * 同步更新
     */
    boolean update(T t);

    /**
     * 按prm维度异步查询
     */
    void asyQueryByIndex(String index, Query<T> query);

    /**
     * 按path维度异步查询
     */
    void asyQueryByPath(String path, Query<T> query);

    /**
     * 查询all，通过回调返回结果
     */
    void queryAll(Query<List<T>> query);

    /**
     * 同步查询all
     */
    List<T> queryAll();

    /**
     * 按prm维度同步查询
     */
    T queryByIndex(String index);

    /**
     * 按path维度同步查询
     */
    T queryByPath(String path);


    /**
     * 异步删除
     */
    void asyDelete(String prm, Query<Boolean> query);

    /**
     * 同步删除
     */
    boolean delete(String prm);

    /**
     * 同步删除全部
     */
    void deleteAll();
}
