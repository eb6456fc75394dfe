/*
 * Groups string constants used with game-mod events under the INSTANCE singleton, with @Keep so
 * shrinkers leave the class intact. Most constants hold a value that repeats their name in camel
 * case, and several of those values equal entries in CpFeatureConst's feature set, such as
 * joinRoom, pay and shieldUser. A few hold short values unlike their names: feature, param, tab
 * and isOpen.
 */
package com.meta.biz.mgs.ipc.consts;

import androidx.annotation.Keep;

@Keep
public final class GameModEventConst {
    public static final GameModEventConst INSTANCE = new GameModEventConst();
    public static final String CHANGE_AUDIO_OPEN = "changeAudioOpen";
    public static final String CLOSE_FLOAT_VIEW_FROM_CP = "closeFloatViewFromCP";
    public static final String CP_LOGIN_RESULT = "cpLoginResult";
    public static final String EXPAND_FLOAT_VIEW_FROM_CP = "expandFloatViewFromCP";
    /**
     * Holds only "tab", with nothing of the expandFloatViewFromCP prefix, so code matching on it
     * must use that short string.
     */
    public static final String EXPAND_FLOAT_VIEW_FROM_CP_TAB = "tab";
    public static final String GAME_MOD_EVENT_FEATURE_PARAM = "feature";
    public static final String GAME_MOD_EVENT_PARAM = "param";
    public static final String JOIN_AUDIO = "joinAudio";
    public static final String JOIN_ROOM = "joinRoom";
    public static final String JOIN_TEAM = "joinTeam";
    public static final String LEAVE_AUDIO = "leaveAudio";
    public static final String LEAVE_ROOM = "leaveRoom";
    public static final String LEAVE_ROOM_KEEP_LINK = "leaveRoomKeepLink";
    public static final String LEAVE_TEAM = "leaveTeam";
    public static final String MUTE_AUDIO = "muteAudio";
    public static final String PAY = "pay";
    public static final String QUIT_GAME = "quitGame";
    public static final String REPORT_LOG_INFO = "reportLogInfo";
    public static final String ROOM_PARAMS = "roomParams";
    public static final String SEND_SHORTCUT = "sendShortcut";
    public static final String SET_CHAR_WINDOW_ENABLE = "setChatWindowEnable";
    public static final String SHARE_SCREENSHOT = "shareScreenshot";
    public static final String SHIELD_ALL_USER = "shieldAllUser";
    public static final String SHIELD_USER = "shieldUser";
    public static final String SHOW_USER_CARD = "showUserCard";
    public static final String SHRINK_MESSAGE_LAYER = "shrinkMessageLayer";
    public static final String UNMUTE_AUDIO = "unmuteAudio";
    /**
     * The value "isOpen" does not follow the constant name, so searching for the name's wording in
     * a payload would not find it.
     */
    public static final String UPDATE_FLOAT_LAYER_STATUS = "isOpen";
    public static final String UPDATE_PROFILE = "updateProfile";

    private GameModEventConst() {
    }
}
