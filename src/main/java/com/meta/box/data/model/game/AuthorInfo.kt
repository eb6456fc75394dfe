/*
 * Holds author identity and avatar strings, each defaulting to empty.
 */
package com.meta.box.data.model.game

data class AuthorInfo(
    val developerId: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val userUuid: String = "",
)
