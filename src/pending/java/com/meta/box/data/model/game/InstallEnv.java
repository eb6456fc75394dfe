package com.meta.box.data.model.game;

import app.util2.AppUtils;

import app.enums.EnumList;

/**
 * Install environment kinds; Unknown when none fits.
 */
public enum InstallEnv {
    TS,
    System,
    Virtual,
    VirtualAssist,
    VirtualNotSupport,
    Unknown;

    private static final EnumList $ENTRIES = AppUtils.createEntries(values());

    public static EnumList<InstallEnv> getEntries() {
        return $ENTRIES;
    }
}
