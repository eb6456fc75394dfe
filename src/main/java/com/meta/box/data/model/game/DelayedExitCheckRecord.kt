/*
 * Pairs a package string with a Long timestamp.
 */
package com.meta.box.data.model.game

data class DelayedExitCheckRecord(
    val pkg: String,
    val timestamp : Long,
)
