package com.meta.box.data.model;

import androidx.annotation.Keep;

import app.util2.AppUtils;

import app.enums.EnumList;

@Keep
public enum DevEnvType {
    Dev,
    Test,
    Pre,
    Online;

    /**
     * Built once at class initialization; getEntries returns this same instance on every call.
     */
    private static final EnumList $ENTRIES = AppUtils.enumEntries(values());

    public static EnumList<DevEnvType> getEntries() {
        return $ENTRIES;
    }
}
