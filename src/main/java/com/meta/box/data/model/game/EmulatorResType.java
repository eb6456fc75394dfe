/*
 * Six emulator resource kinds with no payload; only name() and ordinal() tell them apart.
 */
package com.meta.box.data.model.game;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EmulatorResType {
    FC,
    MAME,
    PSP,
    GBA,
    SFC,
    GBC;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<EmulatorResType> getEntries() {
        return $ENTRIES;
    }
}
