/*
 * Mutable emoji entry with an integer code; strId defaults to 0 and isDelete to false.
 */
package com.ly123.tes.mgs.im.emoticon

data class EmojiInfo(
    var code: Int,
    var strId: Int = 0,
    var isDelete: Boolean = false
)
