package com.meta.box.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Login methods, each tied to an integer code.
 */
public enum LoginType {
    Unknown(-1),
    LastLogin(0),
    Wechat(1),
    QQ(2),
    Phone(3),
    Account(4),
    OneKey(5);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LoginType> getEntries() {
        return $ENTRIES;
    }

    /**
     * For every constant this equals ordinal() minus one, for example Unknown is 0-1 = -1 and
     * OneKey is 6-1 = 5.
     */
    private final int value;

    LoginType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
