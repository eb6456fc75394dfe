/*
 * Nine error groups, each with an int code; the codes match declaration order, 0 to 8.
 */
package com.meta.box.data.model.exception;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ErrorCategory {
    SPECIAL(0),
    GENERAL(1),
    CATEGORY_STORAGE(2),
    CATEGORY_ASSIST(3),
    CATEGORY_ILLEGAL_ARGUMENT(4),
    CATEGORY_VIRTUAL_CORE(5),
    CATEGORY_SYSTEM(6),
    CATEGORY_NETWORK(7),
    CATEGORY_CORRUPTED_DATA(8);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Stored explicitly, so getValue stays the same if constants are reordered, unlike ordinal().
     */
    private final int value;

    ErrorCategory(int value) {
        this.value = value;
    }

    public static EnumEntries<ErrorCategory> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}
