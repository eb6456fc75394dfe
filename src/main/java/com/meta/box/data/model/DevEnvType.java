/*
 * Names the development environments a build can target, from Dev through Online.
 */
package com.meta.box.data.model;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Keep stops shrinking tools from renaming or removing these constants.
 */
@Keep
public enum DevEnvType {
    Dev,
    Test,
    Pre,
    Online;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DevEnvType> getEntries() {
        return $ENTRIES;
    }
}
