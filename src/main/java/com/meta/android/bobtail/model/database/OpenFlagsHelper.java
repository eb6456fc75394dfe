/*
 * Adds the create-if-necessary and no-localized-collators flags to an OpenParams builder and
 * returns the same builder, so calls can chain.
 */
package com.meta.android.bobtail.model.database;

import android.database.sqlite.SQLiteDatabase;

public final class OpenFlagsHelper {

    public static SQLiteDatabase.OpenParams.Builder withOpenFlags(SQLiteDatabase.OpenParams.Builder builder) {
        return builder.addOpenFlags(SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);

    }
}
