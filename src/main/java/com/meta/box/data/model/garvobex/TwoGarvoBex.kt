package com.meta.box.data.model.garvobex

/**
 * Groups two GarvoBexInfoItem entries under one gameId; no field is nullable.
 */
data class TwoGarvoBex(
    var game1: GarvoBexInfoItem, var game2: GarvoBexInfoItem, var gameId: String
)
