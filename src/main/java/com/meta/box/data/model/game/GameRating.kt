package com.meta.box.data.model.game

/** A game's score as the rating endpoint returns it. */
data class GameRating(
    val rating: Double = 0.0,
)
