/*
 * Pairs a player container with the game info it belongs to.
 */
package com.meta.box.data.model.video

import com.meta.box.data.model.game.MetaAppInfoEntity

data class PlayableWrapper(
    val playerContainer: PlayerContainer,
    val gameInfo: MetaAppInfoEntity
)
