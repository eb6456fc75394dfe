/*
 * Defines two game management kinds; getEntries returns the EnumEntries list, built once from
 * values() when the class loads.
 */
package com.meta.box.ui.parental;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GameManageStatus {
    MANAGE_CHARGE,
    MANAGE_TIME;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(
            values());

    public static EnumEntries<GameManageStatus> getEntries() {
        return $ENTRIES;
    }
}
