/*
 * Describes an emoticon pack: where to download it, its version, md5, GIF entries, and the
 * TYPE_STATIC/TYPE_GIF constants for the type field.
 */
package com.ly123.tes.mgs.im.emoticon

data class EmojiData(
    val downloadPath: String,
    val value: ArrayList<GifEmojiInfo>,
    val version: Int,
    val md5: String,
    var type: String,
    var id: Int,
    var logo: String
) {
    companion object {
        const val TYPE_STATIC = "static"
        const val TYPE_GIF = "gif"
    }
}
