package com.meta.box.data.model.game;

import app.util2.AppUtils;

import app.enums.EnumList;

/**
 * Emulator resource kinds.
 */
public enum EmulatorResType {
    FC,
    MAME,
    PSP,
    GBA,
    SFC,
    GBC;

    private static final EnumList $ENTRIES = AppUtils.createEntries(values());

    public static EnumList<EmulatorResType> getEntries() {
        return $ENTRIES;
    }
}
