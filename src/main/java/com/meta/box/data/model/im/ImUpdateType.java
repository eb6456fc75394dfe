/*
 * Six kinds of IM change, each documented on its constant. With no payload, a receiver tells them
 * apart only by identity, and getEntries returns one cached list.
 */
package com.meta.box.data.model.im;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ImUpdateType {
    /**
     * 会话置顶
     */
    SET_TOP,

    /**
     * 清除未读
     */
    CLEAR_UN_READ,

    /**
     * 未读数变化
     */
    GET_UN_READ_COUNT,

    /**
     * 删除会话
     */
    REMOVE,

    /**
     * 删除消息
     */
    DELETE_MESSAGE,

    /**
     * 更新用户信息
     */
    UPDATE_USER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ImUpdateType> getEntries() {
        return $ENTRIES;
    }
}
