/*
 * Incoming start-game message with a type code (0 none, 1 stand-alone, 2 network, 3 local) plus
 * game id, room, inviter, params and package strings.
 */
package com.meta.biz.ugc.model

class NewStartGame : IMWMsg() {

    companion object {
        const val TYPE_NONE = 0
        const val TYPE_STAND_ALONE = 1 //单机
        const val TYPE_NETWORK = 2 //网络
        const val TYPE_LOCAL = 3 //本地
    }

    var gameType = 0

    var currentGameId = ""

    var gameId = ""

    var roomIdFromCp = ""

    var inviteOpenId = ""

    var gameParams = ""

    var gamePkg = ""
}
