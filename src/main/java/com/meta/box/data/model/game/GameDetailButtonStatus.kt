/*
 * Immutable data class that wraps a single UIState value.
 */
package com.meta.box.data.model.game

data class GameDetailButtonStatus(
    val status: UIState
)
