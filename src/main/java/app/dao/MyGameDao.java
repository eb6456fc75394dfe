/*
 * Declares Room queries over meta_my_game as suspend functions. Each one takes a Continuation and
 * returns either its result or the coroutine-suspended marker. Reads look rows up by gameId or
 * packageName, list them, or page them by updateTime. Writes insert, delete and update whole
 * entities, partial objects matched by primary key, or one column by package name.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.meta.box.data.model.DeleteMyGameInfo;
import com.meta.box.data.model.MyGameInfoEntity;
import com.meta.box.data.model.UpdateMyGameInfoDuration;
import com.meta.box.data.model.UpdateMyGameInfoLoadPercent;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

@Dao
public interface MyGameDao {
    /**
     * Deletes the row whose primary key is held in the partial DeleteMyGameInfo object.
     */
    @Delete(entity = MyGameInfoEntity.class)
    Object delete(DeleteMyGameInfo deleteMyGameInfo, Continuation<? super Unit> continuation);

    /**
     * Counts rows with this gameId, so 0 means the game is not stored.
     */
    @Query("SELECT COUNT(gameId) FROM meta_my_game WHERE gameId = :gameId")
    Object countByGameId(long gameId, Continuation<? super Integer> continuation);

    @Query("SELECT * FROM meta_my_game WHERE gameId = :id")
    Object findByGameId(long id, Continuation<? super MyGameInfoEntity> continuation);

    @Query("SELECT * FROM meta_my_game WHERE packageName = :packageName LIMIT 1")
    Object findByPackageName(String packageName, Continuation<? super MyGameInfoEntity> continuation);

    /**
     * Returns only rows whose loadPercent is at least 1, newest updateTime first.
     */
    @Query("SELECT * FROM meta_my_game WHERE loadPercent >= 1  ORDER BY updateTime DESC")
    Object findLoadedOrderedByUpdateTime(Continuation<? super List<MyGameInfoEntity>> continuation);

    @Query("SELECT * FROM meta_my_game")
    Object getAll(Continuation<? super List<MyGameInfoEntity>> continuation);

    @Insert
    Object insert(MyGameInfoEntity myGameInfoEntity, Continuation<? super Unit> continuation);

    /**
     * MAX and MIN over an empty table yield SQL NULL, so these resolve to null rather than 0 when
     * no game is stored.
     */
    @Query("SELECT MAX(gameId) FROM meta_my_game")
    Object maxGameId(Continuation<? super Long> continuation);

    @Query("SELECT MIN(gameId) FROM meta_my_game")
    Object minGameId(Continuation<? super Long> continuation);

    /**
     * SQLite reads LIMIT a,b as offset then count, so index is a row offset, not a page number:
     * index 20 with size 10 returns the 21st to 30th most recently updated rows.
     */
    @Query("SELECT * FROM meta_my_game ORDER BY updateTime DESC LIMIT :index,:size")
    Object queryPage(int index, int size, Continuation<? super List<MyGameInfoEntity>> continuation);

    @Update
    Object update(MyGameInfoEntity myGameInfoEntity, Continuation<? super Unit> continuation);

    /**
     * Partial objects naming MyGameInfoEntity write only their own columns, into the row matching
     * their primary key.
     */
    @Update(entity = MyGameInfoEntity.class)
    Object updateDuration(UpdateMyGameInfoDuration updateMyGameInfoDuration, Continuation<? super Unit> continuation);

    @Update(entity = MyGameInfoEntity.class)
    Object updateLoadPercentInfo(UpdateMyGameInfoLoadPercent updateMyGameInfoLoadPercent, Continuation<? super Unit> continuation);

    /**
     * Sets loadPercent on every row with this packageName; nothing changes if none match.
     */
    @Query("UPDATE meta_my_game SET loadPercent=:progress WHERE packageName=:packageName")
    Object updateLoadPercent(String packageName, float progress, Continuation<? super Unit> continuation);
}
