package com.meta.box.data.model;

import app.util2.AppUtils;

import app.enums.EnumList;

public enum LoginType {
    /**
     * value is ordinal() minus one. For example, Wechat has ordinal 2 and value 1. Use getValue,
     * not ordinal().
     */
    Unknown(-1),
    LastLogin(0),
    Wechat(1),
    QQ(2),
    Phone(3),
    Account(4),
    OneKey(5);

    private static final EnumList $ENTRIES = AppUtils.enumEntries(values());

    public static EnumList<LoginType> getEntries() {
        return $ENTRIES;
    }

    private final int value;

    LoginType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
