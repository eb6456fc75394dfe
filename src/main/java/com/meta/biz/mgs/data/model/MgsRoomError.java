/*
 * Integer codes for MGS room and team failures and for game-side exit reasons, kept as constants
 * on a class whose private constructor leaves INSTANCE as its only object. Values repeat: 1, 2 and
 * 3 each name two cases, so a code alone does not tell them apart.
 */
package com.meta.biz.mgs.data.model;

public final class MgsRoomError {

    /** 加入房间失败 */
    public static final int CODE_JOIN_ROOM = 0;

    /** 加入队伍失败 */
    public static final int CODE_JOIN_TEAM = 1;

    /** 离开队伍失败 */
    public static final int CODE_LEAVE_TEAM = 2;

    /** 离开房间失败 */
    public static final int CODE_LEAVE_ROOM = 3;

    /** 游戏内部异常 */
    public static final int CODE_GAME_COMMENT = 3;

    /** 客户端初始化失败错误 */
    public static final int CODE_GAME_INIT = 4;

    /** 游戏内互换账号 */
    public static final int CODE_ACCOUNT_CHANGE = 1;

    /** 游戏内开发者主动退出 */
    public static final int CODE_GAME_QUIT = 5;

    /** 服务端断开 */
    public static final int CODE_SERVICE_COMMENT = 2;

    public static final MgsRoomError INSTANCE = new MgsRoomError();

    private MgsRoomError(){

    }
}
