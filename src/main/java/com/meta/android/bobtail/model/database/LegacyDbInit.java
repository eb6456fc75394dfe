/*
 * Provides the hook that DbManager.init calls first on Android P and later.
 */
package com.meta.android.bobtail.model.database;

public final class LegacyDbInit {
	public static void prepareLegacyInit() {
	}
}
