package detailinout

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.ui.detail.inout.GameDetailInOutFragment

/**
 * A tap on a card's comments opens the appraise panel, as the rating row does; nothing happens
 * while the panel is off or the game has no appraise.
 */
class ItemCommentClickHandler(private val fragment: GameDetailInOutFragment) : (MetaAppInfoEntity) -> Unit {
    override fun invoke(entity: MetaAppInfoEntity) {
        if (fragment.isShowPanel && entity.hasAppraise()) {
            fragment.appraiseViewModel.updateAppraisePageVisible(true)
            EventTracker.trackEvent(
                EventCatalog.RATING_BUTTON_CLICK,
                "from" to "评论",
                "gameid" to entity.id
            )
        }
    }
}
