/*
 * Mutable chat user record; every field defaults to null, so MgsImUser() builds an empty user.
 */
package com.meta.biz.mgs.data.model

data class MgsImUser(
    var name: String? = null,
    var portrait: String? = null, //头像
    var id: String? = null,
    var gender: Int? = null, //性别
) {
    companion object {
        const val TYPE_MAN = "1"
        const val TYPE_WOMEN = "2"
    }
}
