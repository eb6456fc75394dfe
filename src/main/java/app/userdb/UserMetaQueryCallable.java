/*
 * Runs the meta_user SELECT and maps only the first row into a LegacyUserInfoEntity, returning
 * null when there are no rows. Column indexes are found by name before any value is read, so the
 * table's column order does not matter. The cursor and the pooled query are both released in
 * finally, whether mapping succeeds or throws.
 */
package app.userdb;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import app.db.entity.LegacyUserInfoEntity;

/**
 * 用户Entity方法
 */
public final class UserMetaQueryCallable implements Callable<LegacyUserInfoEntity> {

    public final UserMetaDaoImpl dao;

    /**
     * Pooled query owned by this callable; it is released after one run, so the same instance must
     * not be called again.
     */
    public final RoomSQLiteQuery query;

    public UserMetaQueryCallable(UserMetaDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public LegacyUserInfoEntity call() throws Exception {
        LegacyUserInfoEntity info = null;
        // false means the cursor is not copied; null means no cancellation signal is passed here.
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // getColumnIndexOrThrow throws if any named column is missing, so a schema mismatch
            // fails before any row is read.
            int primaryId = CursorUtil.getColumnIndexOrThrow(cursor, "primaryId");
            int uuid = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int account = CursorUtil.getColumnIndexOrThrow(cursor, "account");
            int age = CursorUtil.getColumnIndexOrThrow(cursor, "age");
            int avatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
            int bindAccount = CursorUtil.getColumnIndexOrThrow(cursor, "bindAccount");
            int bindIdCard = CursorUtil.getColumnIndexOrThrow(cursor, "bindIdCard");
            int bindPhone = CursorUtil.getColumnIndexOrThrow(cursor, "bindPhone");
            int bindQQ = CursorUtil.getColumnIndexOrThrow(cursor, "bindQQ");
            int bindWeChat = CursorUtil.getColumnIndexOrThrow(cursor, "bindWeChat");
            int birth = CursorUtil.getColumnIndexOrThrow(cursor, "birth");
            int gender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int isGuest = CursorUtil.getColumnIndexOrThrow(cursor, "isGuest");
            int metaNumber = CursorUtil.getColumnIndexOrThrow(cursor, "metaNumber");
            int signature = CursorUtil.getColumnIndexOrThrow(cursor, "signature");
            int nickname = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
            // Only the first row is read; later rows are ignored, and an empty result leaves info
            // null.
            if (cursor.moveToFirst()) {
                int primaryIdVal = cursor.getInt(primaryId);
                // Nullable text columns are checked with isNull first, so a SQL NULL becomes a
                // Java null.
                String uuidVal = cursor.isNull(uuid) ? null : cursor.getString(uuid);
                String accountVal = cursor.isNull(account) ? null : cursor.getString(account);
                int ageVal = cursor.getInt(age);
                String avatarVal = cursor.isNull(avatar) ? null : cursor.getString(avatar);
                // Booleans are stored as integers: any nonzero value is true, so 2 gives true and
                // 0 gives false.
                boolean bindAccountVal = cursor.getInt(bindAccount) != 0;
                boolean bindIdCardVal = cursor.getInt(bindIdCard) != 0;
                boolean bindPhoneVal = cursor.getInt(bindPhone) != 0;
                boolean bindQQVal = cursor.getInt(bindQQ) != 0;
                boolean bindWeChatVal = cursor.getInt(bindWeChat) != 0;
                String birthVal = cursor.isNull(birth) ? null : cursor.getString(birth);
                int genderVal = cursor.getInt(gender);
                boolean isGuestVal = cursor.getInt(isGuest) != 0;
                String metaNumberVal = null;
                if (!cursor.isNull(metaNumber)) {
                    metaNumberVal = cursor.getString(metaNumber);
                }
                String signatureVal = cursor.isNull(signature) ? null : cursor.getString(signature);
                String nicknameVal = cursor.isNull(nickname) ? null : cursor.getString(nickname);
                // Arguments must follow the entity constructor's order; swapping two String values
                // would still compile but would put data in the wrong fields.
                info = new LegacyUserInfoEntity(primaryIdVal, uuidVal, accountVal, ageVal, avatarVal, bindAccountVal, bindIdCardVal,
                        bindPhoneVal, bindQQVal, bindWeChatVal, birthVal, genderVal, isGuestVal, metaNumberVal, signatureVal, nicknameVal);
            }
            return info;
        } finally {
            // The cursor is closed first, then release returns the query to Room's pool.
            cursor.close();
            query.release();
        }
    }

}
