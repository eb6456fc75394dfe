/*
 * Says whether a tab is rendered natively or as an H5 web page.
 */
package com.meta.box.data.model.choice;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TabType {
    NATIVE,
    H5;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TabType> getEntries() {
        return $ENTRIES;
    }
}
