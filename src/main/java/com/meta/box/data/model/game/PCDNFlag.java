/*
 * Each constant pairs a readable label with a distinct power-of-two value, one bit apiece. A set
 * of them OR-ed together, such as 1 | 16 = 17, splits back into its members by testing each bit.
 */
package com.meta.box.data.model.game;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PCDNFlag {
    QINIU(1, "七牛pcdn"),
    HS(2, "火山pcdn"),
    BS(4, "白山pcdn"),
    IU(8, "观脉pcdn"),
    TENCENT(16, "腾讯pcdn"),
    ALI(32, "阿里pcdn");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String desc;
    private final int value;

    PCDNFlag(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public static EnumEntries<PCDNFlag> getEntries() {
        return $ENTRIES;
    }

    public final String getDesc() {
        return desc;
    }

    public final int getValue() {
        return value;
    }
}
