/*
 * Declares coroutine-style access to table meta_app_cache: look up an entry by cacheKey, insert
 * with replace on conflict, and saveCache, which carries no query annotation and needs a
 * hand-written body.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.meta.box.data.model.CacheEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface CacheDao {
    @Query("SELECT * FROM meta_app_cache WHERE cacheKey = :cacheKey")
    Object findByKey(String cacheKey, Continuation<? super CacheEntity> continuation);

    @Insert(onConflict = 1)
    Object insert(CacheEntity cacheEntity, Continuation<? super Unit> continuation);

    Object saveCache(CacheEntity cacheEntity, Continuation<? super Unit> continuation);
}
