package com.meta.box.data.model.game;

import app.util2.AppUtils;

import app.enums.EnumList;

/**
 * Age bands in rising order.
 */
public enum AgeClass {
    EIGHT,
    TWELVE,
    SIXTEEN,
    EIGHTEEN;

    private static final EnumList $ENTRIES = AppUtils.createEntries(values());

    public static EnumList<AgeClass> getEntries() {
        return $ENTRIES;
    }
}
