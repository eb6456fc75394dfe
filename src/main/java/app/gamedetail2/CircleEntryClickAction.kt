/*
 * Opens the community screen for the current game, passing its package name, a "game_detail"
 * source and initial tab 1; a click does nothing when the package name is null.
 */
package app.gamedetail2

import android.view.View
import app.navigation.CommunityNav
import com.meta.box.ui.detail.origin.GameDetailFragment

class CircleEntryClickAction(
    private val detailFragment: GameDetailFragment
): Function1<View, Unit> {

    override fun invoke(p1: View) {
        val gamePkg = detailFragment.getGamePackageName() ?: return
        CommunityNav.openTelleVio(
            fragment = detailFragment,
            source = "game_detail",
            uuidOther = gamePkg,
            initTab = 1
        )
    }
}
