/*
 * Two constants naming tabs, with no values or methods attached.
 */
package com.meta.box.data.model.mgs;

public enum MgsTabEnum {
    ROOM_PLAYER_TAB,
    MY_FRIEND_TAB,
}
