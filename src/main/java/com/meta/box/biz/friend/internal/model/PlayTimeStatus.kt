/*
 * A played game and its time; gameTime defaults to 0 but allows null.
 */
package com.meta.box.biz.friend.internal.model

data class PlayTimeStatus(
    val gameId: String,
    val gameName: String? = null,
    val gameTime: Long? = 0
)
