/*
 * Four age bands declared in ascending order, so ordinal() and compareTo follow age: EIGHT <
 * TWELVE.
 */
package com.meta.box.data.model.game;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AgeClass {
    EIGHT,
    TWELVE,
    SIXTEEN,
    EIGHTEEN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AgeClass> getEntries() {
        return $ENTRIES;
    }
}
