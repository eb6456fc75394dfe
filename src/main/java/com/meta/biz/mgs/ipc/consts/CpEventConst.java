/*
 * Holds event-name strings, each ending in "Event", as compile-time constants reached through the
 * INSTANCE singleton; @Keep stops code shrinkers from removing or renaming the class.
 */
package com.meta.biz.mgs.ipc.consts;

import androidx.annotation.Keep;

@Keep
public final class CpEventConst {
    public static final CpEventConst INSTANCE = new CpEventConst();
    /**
     * Because these are static final String constants, Java inlines their values into the code
     * that uses them, so a changed value reaches other classes only after those are recompiled.
     */
    public static final String EVENT_AUDIO_CHANGE = "audioChangeEvent";
    public static final String EVENT_AUDIO_CONFIG = "audioConfigEvent";
    public static final String EVENT_CANCEL_EXIT_GAME = "cancelExitGameEvent";
    public static final String EVENT_CHANGE_ROOM_NAME = "changeRoomNameEvent";
    public static final String EVENT_DESTROY_ROOM = "destroyRoomEvent";
    public static final String EVENT_EXIT_GAME = "exitGameEvent";
    public static final String EVENT_JOIN_ROOM = "joinRoomEvent";
    public static final String EVENT_JUMP_GAME = "jumpGameEvent";
    public static final String EVENT_PAY_RESULT = "payResultEvent";
    public static final String EVENT_RECEIVE_PRIVATE_MESSAGE = "receivePrivateMessageEvent";
    public static final String EVENT_RECEIVE_ROOM_MESSAGE = "receiveRoomMessageEvent";
    public static final String EVENT_SEND_PRIVATE_MESSAGE = "sendPrivateMessageEvent";
    public static final String EVENT_SEND_ROOM_MESSAGE = "sendRoomMessageEvent";
    public static final String EVENT_SHIELD_ALL_USER = "shieldAllUserEvent";
    public static final String EVENT_SHIELD_USER = "shieldUserEvent";
    public static final String EVENT_SWITCH_ROOM = "switchRoomEvent";

    private CpEventConst() {
    }
}
