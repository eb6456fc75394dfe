/*
 * Keeps the room list's header in step with a Boolean: true removes the header view, and false
 * adds it back.
 */
package app.prinora

import androidx.lifecycle.Observer
import com.meta.box.ui.detail.room2.TSGameRoomFragment

internal class PrinoRaVisibilityObserver(private val fragment: TSGameRoomFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            fragment.roomListAdapter.removeHeaderView(fragment.headerBinding.root)
            return
        }
        // Skips the add when the header view already has a parent, so repeated false values do not
        // insert it twice.
        if (fragment.headerBinding.root.parent == null) {
            fragment.roomListAdapter.addHeaderView(fragment.headerBinding.root)
        }
    }
}
