/*
 * Download and launch states for a game, each declared with an integer code.
 */
package com.meta.box.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The codes skip 4 and jump to 101, so they do not match ordinal(): STATE_WAITING has ordinal 4
 * but is declared with 5.
 */
public enum GameDownloadStatus {
    STATE_NORMAL(0),
    STATE_DOWNLOADING(1),
    STATE_PAUSE(2),
    STATE_FINISH(3),
    STATE_WAITING(5),
    STATE_DOWNLOAD_ERROR(6),
    STATE_CDN_ERROR(7),
    STATE_LAUNCHING(101);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<GameDownloadStatus> getEntries() {
        return $ENTRIES;
    }

    GameDownloadStatus(int value) {
    }
}
