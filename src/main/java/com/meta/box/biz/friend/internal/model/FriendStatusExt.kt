package com.meta.box.biz.friend.internal.model

/**
 * The status a friend row shows: playing, online, offline having played a game within the last
 * [timeOffline] milliseconds (thirty days unless given), or offline otherwise. A friend with no
 * status counts as offline.
 */
fun FriendStatus?.toLocalStatus(timeOffline: Long = FriendStatus.TIME_OFFLINE): Int {
    val friendStatus = this ?: return FriendStatus.OFFLINE_NOT_PLAY_GAME_IN_RECENTLY
    return when (friendStatus.status) {
        FriendStatus.PLAYING_GAME -> FriendStatus.PLAYING_GAME
        FriendStatus.ONLINE -> FriendStatus.ONLINE
        else -> {
            val lastPlayed = friendStatus.playTime?.gameTime ?: 0L
            if (lastPlayed > 0 && System.currentTimeMillis() - lastPlayed < timeOffline) {
                FriendStatus.OFFLINE_PLAYED_GAME_IN_RECENTLY
            } else {
                FriendStatus.OFFLINE_NOT_PLAY_GAME_IN_RECENTLY
            }
        }
    }
}
