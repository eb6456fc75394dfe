package com.meta.box.data.model;

import app.util2.AppUtils;

import app.enums.EnumList;

public enum NetStatus {
    /**
     * Connectivity state, each with a lowercase text tag.
     */
    Unknown("unknow"),
    Wifi("wifi"),
    Mobile("mobile"),
    Unavailable("unavailable");

    private static final EnumList $ENTRIES = AppUtils.enumEntries(values());
    private final String desc;

    NetStatus(String desc) {
        this.desc = desc;
    }

    public static EnumList<NetStatus> getEntries() {
        return $ENTRIES;
    }
}
