/*
 * Names the screen or dialog that started a login, pairing each with a numeric code and a Chinese
 * label for display or reporting.
 */
package com.meta.box.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Codes are not contiguous: OTHER is -1, 5 and 6 are unused, and the sequence jumps from 23 to 40,
 * so use getValue() rather than ordinal().
 */
public enum LoginSource {
    OTHER(-1, "其他"),
    MINE_TOP(1, "我的页面顶部"),
    ACCOUNT_SETTING(2, "账号设置"),
    FRIEND(3, "好友"),
    PRE_DOWNLOAD_DIALOG(4, "预下载优化弹窗"),
    VISITOR_DIALOG(7, "游客模式弹窗"),
    PARENTAL_HOME(8, "家长中心页面"),
    PARENTAL_LOGIN_DIALOG(9, "家长中心登录弹窗"),
    MGS_GAME_FRIEND(10, "MGS好友页面"),
    REAL_NAME_GUIDE(11, "实名认证登录引导"),
    ACCOUNT_REGISTER(12, "注册成功登录"),
    ACCOUNT_LOGOUT_PLAY_GAME(13, "未登录玩游戏弹出"),
    ACCOUNT_MINE_AVATAR_UPDATE_USER_INFO(14, "我的页面头像完善信息"),
    ACCOUNT_MINE_DIALOG_UPDATE_USER_INFO(15, "我的页面弹窗完善信息"),
    ACCOUNT_PHONE_BOUND(16, "切换账号弹窗/手机号已绑定切换账号"),
    ACCOUNT_SWITCH(17, "切换账号-添加账号"),
    ACCOUNT_SWITCH_DIALOG(18, "切换账号弹窗直接登录"),
    GAME_DETAIL_WELFARE(19, "游戏详情页面福利领取"),
    OLD_ACCOUNT_PROMPT(20, "老账户弹窗提示"),
    GO_DRESS(21, "角色换装"),
    FAMILY_PHOTO(22, "家庭合影"),
    SUBSCRIBE_GAME(23, "预约游戏"),
    COMPLETE_ACCOUNT(40, "完善账号信息"),
    BOOKING_ACTIVITIES(41, "预约活动");

    /**
     * Immutable list of all constants in declaration order, built once from values().
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Chinese label describing where the login was started.
     */
    private final String description;
    /**
     * Numeric code that identifies this source; it is unique across the constants.
     */
    private final int value;

    public static EnumEntries<LoginSource> getEntries() {
        return $ENTRIES;
    }

    LoginSource(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public final int getValue() {
        return this.value;
    }

    public final String getDescription() {
        return this.description;
    }
}
