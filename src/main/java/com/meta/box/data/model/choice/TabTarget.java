/*
 * Picks which tab a target opens: recommended or ranking.
 */
package com.meta.box.data.model.choice;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TabTarget {
    RECOMMEND,
    RANK;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TabTarget> getEntries() {
        return $ENTRIES;
    }
}
