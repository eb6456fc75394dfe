/*
 * Coarse network state, each value tied to a lowercase text label.
 */
package com.meta.box.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NetStatus {
    Unknown("unknow"),
    Wifi("wifi"),
    Mobile("mobile"),
    Unavailable("unavailable");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Lowercase label fixed per constant; this class exposes no getter for it.
     */
    private final String desc;

    NetStatus(String desc) {
        this.desc = desc;
    }

    public static EnumEntries<NetStatus> getEntries() {
        return $ENTRIES;
    }
}
