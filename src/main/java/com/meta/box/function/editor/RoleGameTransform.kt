/*
 * Groups a game id, a status string and an integer type.
 */
package com.meta.box.function.editor

data class RoleGameTransform(
    val gameId: String,
    val status: String,
    val type: Int
)
