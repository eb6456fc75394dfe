package com.meta.box.data.model.event;

import app.util2.AppUtils;

import app.enums.EnumList;

/**
 * Login state change events.
 */
public enum LoginStatusEvent {
    LOGIN_SUCCESS,
    LOGOUT_SUCCESS,
    UPDATE;

    /**
     * Built once from values().
     */
    private static final EnumList $ENTRIES = AppUtils.createEntries(values());

    public static EnumList<LoginStatusEvent> getEntries() {
        return $ENTRIES;
    }
}
