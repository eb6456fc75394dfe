/*
 * Spins the VIP-room refresh icon two full turns over 600 ms, then asks the room fragment to
 * reload its rooms.
 */
package app.prinora

import android.view.View
import com.meta.box.ui.detail.room2.TSGameRoomFragment

class RefreshRotateAction(val fragment: TSGameRoomFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        // Resetting rotation to 0 lets a later click spin again, because the animation targets the
        // absolute angle 720.
        fragment.headerBinding.ivRefreshVipRoom.animate().rotation(720f).setDuration(600).withEndAction { fragment.headerBinding.ivRefreshVipRoom.rotation = 0f }.start()
        TSGameRoomFragment.refreshRooms(fragment)
    }
}
