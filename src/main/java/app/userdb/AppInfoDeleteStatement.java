/*
 * Shared statement that wipes table_meta_app_info; the superclass compiles createQuery once and
 * reuses it between acquire and release.
 */
package app.userdb;

import androidx.room.SharedSQLiteStatement;

import com.meta.dblegacy.LegacyDatabase;

/**
 * 应用信息Entity方法
 */
public final class AppInfoDeleteStatement extends SharedSQLiteStatement {

    public AppInfoDeleteStatement(LegacyDatabase legacyDatabase) {
        super(legacyDatabase);
    }

    public final String createQuery() {
        return "DELETE FROM table_meta_app_info";
    }
}
