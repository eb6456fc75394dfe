/*
 * Ignores the received triple and only refreshes the author follow state on the fragment.
 */
package app.gamedetail2

import com.meta.box.ui.detail.origin.GameDetailFragment

/** Refreshes the author follow state. */
class ResultRefreshHandler(
    private val fragment: GameDetailFragment,
) : (Triple<*, *, *>) -> Unit {

    override fun invoke(pair: Triple<*, *, *>) {
        fragment.updateFollowState()
    }
}
