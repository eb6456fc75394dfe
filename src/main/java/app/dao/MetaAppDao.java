/*
 * Room DAO for the meta_app table, where each suspend-style member takes a Kotlin Continuation,
 * returns Object and has its body generated by Room. Rows are read by id, by package name, or by
 * package plus install environment. They are written as whole MetaAppInfoEntity objects or through
 * partial payload classes mapped onto that entity.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.meta.box.data.model.game.DeleteMetaAppInfo;
import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.data.model.game.UpdateMetaAppActiveStatus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface MetaAppDao {

    @Query("SELECT * FROM meta_app WHERE id = :id")
    Object queryById(long id, Continuation<? super MetaAppInfoEntity> continuation);

    /**
     * An aggregate over an empty table yields SQL NULL, so the Long result is null rather than
     * zero.
     */
    @Query("SELECT MIN(id) FROM meta_app")
    Object queryMinId(Continuation<? super Long> continuation);

    @Query("SELECT MAX(id) FROM meta_app")
    Object queryMaxId(Continuation<? super Long> continuation);

    /**
     * With no ORDER BY, which row comes back is unspecified when a package has several, and the
     * result is null when none match.
     */
    @Query("SELECT * FROM meta_app WHERE packageName = :packageName LIMIT 1")
    Object queryByPackageName(String packageName, Continuation<? super MetaAppInfoEntity> continuation);

    @Query("SELECT COUNT(id) FROM meta_app WHERE id = :id")
    Object countById(long id, Continuation<? super Integer> continuation);

    @Update
    Object update(MetaAppInfoEntity entity, Continuation<? super Unit> continuation);

    /**
     * Writes only the columns present in the payload and matches the row by its primary key; it
     * does not suspend, so it blocks the calling thread.
     */
    @Update(entity = MetaAppInfoEntity.class)
    void updateActiveStatus(UpdateMetaAppActiveStatus payload);

    /**
     * The default conflict strategy aborts, so an existing primary key makes this insert throw.
     */
    @Insert
    Object insert(MetaAppInfoEntity entity, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM meta_app WHERE packageName = :packageName AND installEnvStatus = :installEnvStatus LIMIT 1")
    Object queryByPackageAndEnvStatus(String packageName, String installEnvStatus, Continuation<? super MetaAppInfoEntity> continuation);

    @Query("SELECT * FROM meta_app WHERE packageName = :packageName AND installEnvStatus = :installEnvStatus LIMIT 1")
    Object queryByPackageAndEnvStatusAlt(String packageName, String installEnvStatus, Continuation<? super MetaAppInfoEntity> continuation);

    @Delete(entity = MetaAppInfoEntity.class)
    Object deleteMetaApp(DeleteMetaAppInfo payload, Continuation<? super Unit> continuation);

    default Object queryAndroidSystemApp(String packageName, Continuation<? super MetaAppInfoEntity> continuation) {
        return MetaAppDaoHelper.queryAndroidSystemApp(this, packageName, continuation);
    }

    final class MetaAppDaoHelper {
        public static Object queryAndroidSystemApp(MetaAppDao dao, String packageName, Continuation continuation) {
            // Fixes installEnvStatus to ANDROID_SYSTEM, so callers supply only the package name.
            return dao.queryByPackageAndEnvStatusAlt(packageName, "ANDROID_SYSTEM", continuation);
        }
    }
}
