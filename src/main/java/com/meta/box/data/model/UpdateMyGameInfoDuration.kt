/*
 * Holds a game id paired with a duration value, both Long.
 */
package com.meta.box.data.model

data class UpdateMyGameInfoDuration(
    val gameId: Long,
    val duration: Long
)
