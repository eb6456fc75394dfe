/*
 * Three login-state signals; getEntries returns one list built once from values(), avoiding the
 * array copy that values() makes on each call.
 */
package com.meta.box.data.model.event;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoginStatusEvent {
    LOGIN_SUCCESS,
    LOGOUT_SUCCESS,
    UPDATE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LoginStatusEvent> getEntries() {
        return $ENTRIES;
    }
}
