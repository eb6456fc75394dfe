package com.meta.box.data.interactor

/**
 * Common values sent with the toggle requests: the id of the game a toggle is read for, 0 when
 * none.
 */
object CommonStat {
    @Volatile
    var gameId: Long = 0
}
