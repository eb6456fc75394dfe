/*
 * Tells whether a flow was started normally, by deeplink, or by deeplink carrying a game id.
 */
package com.meta.box.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum QuameNixTriggerSource {
    Basic,
    Deeplink,
    DeeplinkWithGameId;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<QuameNixTriggerSource> getEntries() {
        return $ENTRIES;
    }
}
