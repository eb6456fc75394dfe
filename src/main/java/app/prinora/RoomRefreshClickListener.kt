/*
 * Click handler that reloads the game room list through the fragment companion's refreshRooms.
 */
package app.prinora

import android.view.View
import com.meta.box.ui.detail.room2.TSGameRoomFragment

// 定义RoomRefreshClickListener类，继承自Function1<View, Unit>
class RoomRefreshClickListener(
    private val fragment: TSGameRoomFragment
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        TSGameRoomFragment.refreshRooms(fragment)
    }
}
