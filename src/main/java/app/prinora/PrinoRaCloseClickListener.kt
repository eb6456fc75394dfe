/*
 * Handles a close click in two stages: an active search is hidden first, and the fragment is
 * dismissed only when no search is active.
 */
package app.prinora

import android.view.View
import com.meta.box.ui.detail.room2.TSGameRoomFragment

internal class PrinoRaCloseClickListener(private val fragment: TSGameRoomFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        if (fragment.searchActive.get()) {
            fragment.hideSearch()
        } else {
            fragment.dismiss()
        }
    }
}
