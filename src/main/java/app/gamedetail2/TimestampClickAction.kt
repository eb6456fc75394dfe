/*
 * On click, records the current time in the fragment's createdAt and then starts the game through
 * clickStartGame.
 */
package app.gamedetail2

import android.view.View
import com.meta.box.ui.detail.origin.GameDetailFragment

class TimestampClickAction(
    private val detailFragment: GameDetailFragment
) : Function1<View, Unit> {

    override fun invoke(p1: View) {
        detailFragment.createdAt = System.currentTimeMillis()
        // Starts with no category id or extra.
        detailFragment.clickStartGame(null, null)
    }
}
