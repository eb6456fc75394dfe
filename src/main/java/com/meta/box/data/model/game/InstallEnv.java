/*
 * Six install environments; the names are mixed case, so valueOf needs the exact spelling, such as
 * "VirtualAssist".
 */
package com.meta.box.data.model.game;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InstallEnv {
    TS,
    System,
    Virtual,
    VirtualAssist,
    VirtualNotSupport,
    Unknown;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<InstallEnv> getEntries() {
        return $ENTRIES;
    }
}
