/*
 * Mutable holder of game and trial details; exitGame is nullable and defaults to true.
 */
package com.meta.box.data.model.garvobex

data class GarvoBexInfo(
    var gameId: String,
    var packageName: String,
    var trialDuration: String,
    var source: String,
    var exitGame: Boolean? = true
)
