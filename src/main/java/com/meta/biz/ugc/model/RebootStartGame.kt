/*
 * Game restart message fields. gameType starts at TYPE_NONE (0), and the constants 1 and 2 mark
 * the other game types; all string fields start empty.
 */
package com.meta.biz.ugc.model

class RebootStartGame : IMWMsg() {
    var gameType = 0
    var gameId = ""
    var roomIdFromCp = ""
    var inviteOpenId = ""
    var gamePkg = ""

    companion object {
        const val TYPE_NONE = 0

        /**
         * 单端游戏
         */
        const val TYPE_STAND_ALONE = 1

        /**
         * 联机游戏
         */
        const val TYPE_NETWORK = 2
    }

}
