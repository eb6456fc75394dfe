package app.prinora

import android.view.View
import androidx.appcompat.widget.k_2
import com.meta.box.ui.detail.room2.TSGameRoomFragment

class RefreshRotateAction(val fragment: TSGameRoomFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        // Spins the icon two full turns in 600 ms. Reloading starts at once.
        fragment.headerBinding.ivRefresh.animate().rotation(720f).setDuration(600).withEndAction(k_2(fragment, 4)).start()
        fragment.refreshRooms()
    }
}
