/*
 * Publishes a fixed set of 27 feature names through the INSTANCE singleton's getFeatureList; @Keep
 * keeps code shrinkers from stripping or renaming the class.
 */
package com.meta.biz.mgs.ipc.consts;

import androidx.annotation.Keep;


import java.util.HashSet;

@Keep
public final class CpFeatureConst {
    public static final CpFeatureConst INSTANCE = new CpFeatureConst();
    private static final HashSet<String> featureList = kotlin.collections.SetsKt.hashSetOf(new String[]{"joinRoom", "quickJoinRoom", "leaveRoom", "login", "showUserProfile", "isFriendShip", "queryPlayerAction", "showFloatingLayer", "reportLogInfo", "closeFloatingLayer", "getCpRoomIdByRoomShowNum", "showExitGameDialog", "addFriend", "joinTeam", "leaveTeam", "getMgsVersionCode", "pay", "editProfile", "initConfig", "imageModify", "shareScreenshot", "changeAudioOpen", "sendShortcut", "shrinkMessageLayer", "setChatWindowEnable", "shieldUser", "shieldAllUser"});

    /**
     * Returns the one static HashSet itself, not a copy, so an add or remove by any caller is seen
     * by every later caller.
     */
    public final HashSet<String> getFeatureList() {
        return featureList;
    }

    private CpFeatureConst() {
    }
}
