/*
 * Enumerates seven load states; entries exposes them as a read-only list in declaration order,
 * built once from values().
 */
package com.meta.box.data.base;

import kotlin.enums.EnumEntries;

public enum LoadType {
    LoadMore,
    Fail,
    End,
    Refresh,
    Update,
    Loading, RefreshEnd;

    private static final EnumEntries<LoadType> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LoadType> getEntries() {
        return entries;
    }
}
