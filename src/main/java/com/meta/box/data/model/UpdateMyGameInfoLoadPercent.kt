/*
 * Holds a game's load percent together with the time the value was recorded.
 */
package com.meta.box.data.model

/**
 * updateTime defaults to the creation time, in epoch milliseconds.
 */
data class UpdateMyGameInfoLoadPercent(
    val gameId: Long,
    val loadPercent: Float,
    val updateTime: Long = System.currentTimeMillis()
)
