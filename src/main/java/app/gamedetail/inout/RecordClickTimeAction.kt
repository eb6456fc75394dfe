/*
 * Sets the fragment's createdAt to the click time in milliseconds, then starts the game with both
 * arguments null.
 */
package app.gamedetail.inout

import android.view.View
import com.meta.box.ui.detail.inout.GameDetailInOutFragment

class RecordClickTimeAction(private val fragment: GameDetailInOutFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.createdAt = System.currentTimeMillis()
        fragment.clickStartGame(null, null)
    }
}
