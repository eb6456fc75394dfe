/*
 * Holds one avatar entry's display data (ids, names, image links and a status string), with named
 * status values kept alongside.
 */
package com.meta.box.biz.friend.model

data class AvatarInfo(
    val uid: String?,
    val nickname: String?,
    val remark: String?,
    val wholeBodyImage: String?,
    val dynamicImage: String?,
    val status: String?
) {
    companion object {

        const val STATE_ME = "me"
        const val STATE_PLAYING = "playing"
        const val STATE_ONLINE = "online"
        const val STATE_OFFLINE = "offline"
    }
}
