/*
 * Creates a fresh SQLiteDatabase.OpenParams.Builder for DbManager to configure and build.
 */
package com.meta.android.bobtail.model.database;

import android.database.sqlite.SQLiteDatabase;

public final class OpenParamsFactory {

    public static SQLiteDatabase.OpenParams.Builder newOpenParamsBuilder() {
        return new SQLiteDatabase.OpenParams.Builder();
    }

}
