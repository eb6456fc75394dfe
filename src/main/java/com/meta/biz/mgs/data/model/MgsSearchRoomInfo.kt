/*
 * Holds one room returned by a search and derives its stage from roomState, where 0 means prepare,
 * 1 playing and 2 over.
 */
package com.meta.biz.mgs.data.model

data class MgsSearchRoomInfo(
    val roomIdFromCp: String?,
    val roomShowNum: String?,
    val roomName: String?,
    //活动状态  0-准备游戏 1-游戏 2-游戏结束
    val roomState: Int = 0,
    val memberCount: Int = 0,
    val roomLimit: Int = 0,
    val gameInfo: MgsGameInfoBean?
) {

    /**
     * True only while playing with every seat filled, for example roomLimit 4 and memberCount 4;
     * any other state gives false.
     */
    val isGameReady: Boolean
        get() = roomState == STATE_GAME_PLAYING && roomLimit == memberCount

    val isGamePrepare: Boolean
        get() = roomState == STATE_GAME_PREPARE

    val isGamePlaying: Boolean
        get() = roomState == STATE_GAME_PLAYING

    val isGameOver: Boolean
        get() = roomState == STATE_GAME_OVER

    companion object {
        const val STATE_GAME_PREPARE: Int = 0
        const val STATE_GAME_PLAYING: Int = 1
        const val STATE_GAME_OVER: Int = 2
    }
}
