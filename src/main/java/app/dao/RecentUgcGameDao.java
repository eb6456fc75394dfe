/*
 * Declares Room suspend access to meta_recent_ugc_game: find by id, insert, and pages ordered by
 * latest visitTime.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.meta.box.data.model.MetaRecentUgcGameEntity;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

@Dao
public interface RecentUgcGameDao {
    @Query("SELECT * FROM meta_recent_ugc_game WHERE id = :gameId")
    Object findById(long gameId, Continuation<? super MetaRecentUgcGameEntity> continuation);

    /**
     * 1 is OnConflictStrategy.REPLACE, so inserting an existing id replaces that row.
     */
    @Insert(onConflict = 1)
    Object insert(MetaRecentUgcGameEntity metaRecentUgcGameEntity, Continuation<? super Unit> continuation);

    /**
     * LIMIT index,size is read as offset then count.
     */
    @Query("SELECT * FROM meta_recent_ugc_game ORDER BY visitTime DESC LIMIT :index,:size")
    Object queryPage(int index, int size, Continuation<? super List<MetaRecentUgcGameEntity>> continuation);
}
