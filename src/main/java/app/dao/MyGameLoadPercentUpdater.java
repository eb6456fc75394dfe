/*
 * Reusable shared statement that sets loadPercent on rows matching packageName; loadPercent binds
 * at index 1 and packageName at index 2.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import com.meta.box.data.local.AppDatabase;

public final class MyGameLoadPercentUpdater extends SharedSQLiteStatement {
    public MyGameLoadPercentUpdater(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE meta_my_game SET loadPercent=? WHERE packageName=?";
    }
}
