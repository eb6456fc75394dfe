/*
 * Holds a friend's presence code plus optional last-played and currently-playing game details,
 * both parsed by Gson.
 */
package com.meta.box.biz.friend.internal.model

import com.google.gson.annotations.SerializedName

data class FriendStatus(
    // 1正在游戏 2在线 3离线
    var status: Int = 0,
    @SerializedName("playTime", alternate = ["lastPlayGame"])
    val playTime: PlayTimeStatus? = null,
    @SerializedName("gameStatus", alternate = ["playingGame"])
    val gameStatus: GameStatus? = null
) {

    companion object {
        const val PLAYING_GAME = 1

        const val ONLINE = 2

        const val OFFLINE_PLAYED_GAME_IN_RECENTLY = 3

        const val OFFLINE_NOT_PLAY_GAME_IN_RECENTLY = 4

        /**
         * Thirty days in milliseconds, 2,592,000,000, computed as a Long.
         */
        const val TIME_OFFLINE = 30L * 24 * 60 * 60 * 1000
    }
}
