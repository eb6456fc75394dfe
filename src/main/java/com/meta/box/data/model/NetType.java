/*
 * Network type with a text label and a numeric label, from unknown through Wi-Fi and cellular
 * generations.
 */
package com.meta.box.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NetType {
    Unknown("unknow", 0),
    Wifi("wifi", 1),
    M2G("2G", 2),
    M3G("3G", 3),
    M4G("4G", 4),
    M5G("5G", 5);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NetType> getEntries() {
        return $ENTRIES;
    }

    private final String desc;
    /**
     * For every constant this equals ordinal(): Unknown is 0, Wifi is 1, M2G is 2 up to M5G at 5.
     */
    private final int numLabel;

    NetType(String desc, int numLabel) {
        this.desc = desc;
        this.numLabel = numLabel;
    }

    /**
     * Returns the label, such as "4G" for M4G.
     */
    public final String getDesc() {
        return this.desc;
    }

    public final int getNumLabel() {
        return this.numLabel;
    }
}
