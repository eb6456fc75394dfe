/*
 * Defines three login and switch states; getEntries returns the EnumEntries list, built once from
 * values() when the class loads.
 */
package com.meta.box.ui.parental;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Status {
    NO_LOGIN,
    LOGIN_CLOSE,
    LOGIN_OPEN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(
            values());

    public static EnumEntries<Status> getEntries() {
        return $ENTRIES;
    }
}
