/*
 * A Room statement that empties the meta_im_user table; its SQL takes no arguments, so it binds
 * nothing before running.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import com.meta.box.data.local.AppDatabase;

public final class DeleteAllSimpleUsersStatement extends SharedSQLiteStatement {
    public DeleteAllSimpleUsersStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM meta_im_user";
    }
}
