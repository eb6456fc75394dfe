package com.meta.biz.mgs.data.model

/**
 * Read by its one caller,
 * MgsFloatMessageTabRoom (report type 2/3 in a room game, 1 in any other game): a game whose
 * players meet in an MGS room, or any other game.
 */
enum class MGSGameType {
    MGSNormalGame,
    MGSRoomGame,
}
