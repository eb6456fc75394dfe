package app.gamedetail2

import app.navigation.PkgDetailNavigator
import com.meta.box.ui.detail.origin.GameDetailFragment

/**
 * Real-name confirm on the game detail page: opens package detail for the page's game with the
 * given event params and item 11 selected, as the in-out page's GameDetailEventSender does.
 */
class ArgsLaunchAction(
    private val fragment: GameDetailFragment,
    private val params: Map<String, Any>,
) : () -> Unit {
    override fun invoke() {
        PkgDetailNavigator.navigateToPkgDetail(
            fragment,
            type = 11,
            fromGameId = fragment.args.gId,
            viewExtras = params,
        )
    }
}
