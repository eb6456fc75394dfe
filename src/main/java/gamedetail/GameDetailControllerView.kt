package gamedetail

import com.meta.box.ui.detail.base.GameDetailCoverVideoPlayerController

/**
 * A view that shows the controls of a game detail cover video while a controller is attached.
 */
interface GameDetailControllerView {
    fun attachController(controller: GameDetailCoverVideoPlayerController)

    fun detachController()
}
