/*
 * Callback whose two boolean arguments are ignored: it reports a subscribe event for the game
 * detail page, then runs the given download click once the fragment's view is resumed.
 */
package app.gamedetail

import androidx.lifecycle.lifecycleScope
import app.choice.tab.CircleSourceType
import app.pandora.AppHelper
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.UIState
import com.meta.box.function.analytics.resid.ResIdBean

class SubscribeStatusHandler(
    private val entity: MetaAppInfoEntity,
    private val state: UIState,
    private val bean: ResIdBean,
    private val fragment: BaseGameDetailFragment,
    private val downloadButtonClick: suspend () -> Unit
) : (Boolean, Boolean) -> Unit {
    override fun invoke(p1: Boolean, p2: Boolean) {
        // state must be FetchedGameSubscribeStatus or the cast throws; the inverse of
        // hasSubscribed is reported.
        AppHelper.trackSubscribeEvent(
            "游戏详情",
            entity.id,
            entity.displayName ?: "",
            !(state as UIState.FetchedGameSubscribeStatus).hasSubscribed,
            null,
            bean.categoryID,
            CircleSourceType.GAME_CIRCLE
        )
        // The block waits until the view lifecycle is resumed.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            downloadButtonClick()
        }
    }
}
