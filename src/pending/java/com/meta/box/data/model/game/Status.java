package com.meta.box.data.model.game;

import app.util2.AppUtils;

import app.enums.EnumList;

public enum Status {
    Pending,
    Installed,
    Canceled;

    private static final EnumList $ENTRIES = AppUtils.createEntries(values());

    public static EnumList<Status> getEntries() {
        return $ENTRIES;
    }
}
