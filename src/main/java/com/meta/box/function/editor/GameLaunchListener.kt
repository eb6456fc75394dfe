package com.meta.box.function.editor

import com.meta.box.data.model.game.MetaAppInfoEntity

/** A step of an editor game start: [type] is the step EditorGameLaunchHelper reports. */
class GameLaunchState(val type: Int, val gameId: Long?, val path: String?)

/** Told by EditorGameLaunchHelper how a game start goes. */
interface GameLaunchListener {
    fun onLaunchingGame(state: GameLaunchState)

    fun onLaunchOver(
        info: MetaAppInfoEntity?,
        gameId: Long?,
        path: String?,
        isSuccess: Boolean,
        throwable: Throwable?
    )
}
