package com.meta.box.data.model.choice;

import app.util2.AppUtils;

import app.enums.EnumList;

public enum TabType {
    /**
     * Tab rendering kinds. getEntries returns one list that is built once.
     */
    NATIVE,
    H5;

    private static final EnumList $ENTRIES = AppUtils.enumEntries(values());

    public static EnumList<TabType> getEntries() {
        return $ENTRIES;
    }
}
