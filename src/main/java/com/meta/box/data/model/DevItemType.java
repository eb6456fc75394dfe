/*
 * Lists the kinds of rows a developer settings screen can show, from spacers and groups to actions
 * and local APK items.
 */
package com.meta.box.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DevItemType {
    Space,
    Group,
    Jump,
    Env,
    ChangedGlobalEnv,
    MWEngineEnv,
    BooleanSelect,
    SingleSelect,
    Action,
    Config,
    EditAction,
    LocalApkItem;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DevItemType> getEntries() {
        return $ENTRIES;
    }
}
