/*
 * Maps a numeric roomStatus to a join outcome: getErrorInfo gives whether joining may go ahead
 * plus a string resource id, and the is* helpers each test one code.
 */
package com.meta.box.data.model.game

import com.meta.box.R

data class GameRoomStatus(
    val roomStatus: Int
) {

    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it; it
     * starts empty.
     */
    var joinError: String = ""

    /**
     * Codes 1 to 6 give false with a warning string, 7 gives true with a message, and any other
     * code gives (true, 0), meaning no message.
     */
    fun getErrorInfo(): Pair<Boolean, Int> {
        return when (roomStatus) {
            1 -> Pair(false, R.string.game_detail_room_warning_user_full)
            2 -> Pair(false, R.string.game_detail_room_warning_destroy)
            7 -> Pair(true, R.string.operate_ts_room_toast_same_room)
            3 -> Pair(false, R.string.operate_ts_room_toast_room_version_not_match)
            4 -> Pair(false, R.string.operate_ts_room_toast_room_in_game)
            5 -> Pair(false, R.string.operate_ts_room_toast_room_not_join)
            6 -> Pair(false, R.string.operate_ts_room_toast_room_game_version_not_match)
            else -> {
                Pair(true, 0)
            }
        }
    }

    fun isUserFull(): Boolean {
        return roomStatus == 1
    }

    fun isRoomDestroy(): Boolean {
        return roomStatus == 2
    }

    fun isSameRoom(): Boolean {
        return roomStatus == 7
    }
}
