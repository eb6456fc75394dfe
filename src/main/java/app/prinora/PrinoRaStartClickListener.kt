/*
 * Opens the room search once and ignores further clicks while search stays active.
 */
package app.prinora

import android.view.View
import com.meta.box.ui.detail.room2.TSGameRoomFragment

internal class PrinoRaStartClickListener(private val fragment: TSGameRoomFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // compareAndSet lets only the false-to-true change run, so repeated taps do not replay the
        // show and scale animation.
        if (fragment.searchActive.compareAndSet(false, true)) {
            fragment.setSearchVisible(true)
            fragment.animateScale(true, RoomDialogShowAction(fragment))
        }
    }
}
