/*
 * Carries only the gameId of the game that a delete request targets.
 */
package com.meta.box.data.model

data class DeleteMyGameInfo(
    val gameId: Long
)
