/*
 * Three states, Pending, Installed and Canceled, with no payload; valueOf is case-sensitive on
 * these names.
 */
package com.meta.box.data.model.game;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Status {
    Pending,
    Installed,
    Canceled;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Status> getEntries() {
        return $ENTRIES;
    }
}
