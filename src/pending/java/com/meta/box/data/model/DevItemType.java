package com.meta.box.data.model;

import app.util2.AppUtils;

import app.enums.EnumList;

/**
 * Row kinds for a list; the order of constants fixes each ordinal().
 */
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

    /**
     * Built once at class initialization; getEntries returns this same instance on every call.
     */
    private static final EnumList $ENTRIES = AppUtils.enumEntries(values());

    public static EnumList<DevItemType> getEntries() {
        return $ENTRIES;
    }
}
