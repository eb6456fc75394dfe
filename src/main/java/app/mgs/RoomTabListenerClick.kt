/*
 * Ignores the clicked view and tells the room tab's listener to start the game.
 */
package app.mgs

import android.view.View
import com.meta.box.ui.mgs.expand.MgsExpandRoomTabView

class RoomTabListenerClick(
    private val view: MgsExpandRoomTabView
) : (View) -> Unit {
    override fun invoke(p1: View) {
        view.listener.onGameStart()
    }
}
