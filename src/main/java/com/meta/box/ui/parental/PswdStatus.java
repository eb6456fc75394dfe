/*
 * Defines four password and game-limit states; getEntries returns the EnumEntries list, built once
 * from values() when the class loads, so it is never rebuilt.
 */
package com.meta.box.ui.parental;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PswdStatus {
    OPEN_NEW_PSWD,
    OPEN_VERIFY_PSWD,
    CLOSE_PSWD,
    CHANGE_GAME_LIMIT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(
            values());

    public static EnumEntries<PswdStatus> getEntries() {
        return $ENTRIES;
    }
}
