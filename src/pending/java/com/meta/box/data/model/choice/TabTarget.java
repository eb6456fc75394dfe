package com.meta.box.data.model.choice;

import app.util2.AppUtils;

import app.enums.EnumList;

public enum TabTarget {
    /**
     * Tab destinations. getEntries returns one list that is built once.
     */
    RECOMMEND,
    RANK;

    private static final EnumList $ENTRIES = AppUtils.enumEntries(values());

    public static EnumList<TabTarget> getEntries() {
        return $ENTRIES;
    }
}
