/*
 * Holds a chat user's nickname, avatar, id and gender, with string codes for the two gender
 * values.
 */
package com.meta.biz.mgs.data.model

data class ImUser(
    /*用户昵称*/
    var name: String? = null,
    /*用户头像*/
    var portrait: String? = null,
    /*用户id */
    var id: String? = null,
    /*用户性别(1-男,2-女)*/
    var gender: Int? = null,
) {
    companion object {
        const val TYPE_MAN = "1"
        const val TYPE_WOMEN = "2"
    }
}
