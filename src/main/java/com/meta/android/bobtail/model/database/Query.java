/*
 * Single-method callback through which asynchronous DAO operations return their result.
 */
package com.meta.android.bobtail.model.database;

public interface Query<T> {
    void onResult(T t);
}
