/*
 * One GIF emoticon: a fixed code and text, with a path that can be reassigned.
 */
package com.ly123.tes.mgs.im.emoticon

data class GifEmojiInfo(
    val code: String,
    var path: String,
    val text: String
)
