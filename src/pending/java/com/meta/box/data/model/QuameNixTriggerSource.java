package com.meta.box.data.model;

import app.util2.AppUtils;

import app.enums.EnumList;

public enum QuameNixTriggerSource {
    /**
     * Built once at class initialization; getEntries returns this same instance on every call.
     */
    Basic,
    Deeplink,
    DeeplinkWithGameId;

    private static final EnumList $ENTRIES = AppUtils.enumEntries(values());

    public static EnumList<QuameNixTriggerSource> getEntries() {
        return $ENTRIES;
    }
}
