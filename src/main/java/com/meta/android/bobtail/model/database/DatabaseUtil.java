/*
 * Declares a final class with no members.
 */
package com.meta.android.bobtail.model.database;

public final class DatabaseUtil {
}
