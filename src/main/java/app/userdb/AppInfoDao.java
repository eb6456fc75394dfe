/*
 * Room DAO for table_meta_app_info, giving a raw cursor over all rows and a coroutine bulk delete.
 */
package app.userdb;

import android.database.Cursor;

import androidx.room.Dao;
import androidx.room.Query;

import kotlin.coroutines.Continuation;

/**
 * 应用信息Entity方法
 */
@Dao
public interface AppInfoDao {

    @Query("SELECT * FROM table_meta_app_info")
    Cursor queryAll();

    @Query("DELETE FROM table_meta_app_info")
    Object deleteAll(Continuation<? super Integer> continuation);
}
