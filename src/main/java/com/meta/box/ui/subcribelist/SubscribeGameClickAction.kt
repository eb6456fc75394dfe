/*
 * Handles a click on a game in a subscribed-game collection list. It logs a click event tagged
 * with the fragment's collection id, then builds a ResIdBean with a fixed category id and the same
 * collection id. It then opens either the UGC detail screen or the regular game detail screen,
 * depending on the clicked item.
 */
package com.meta.box.ui.subcribelist


import com.meta.box.data.model.MixGamesCover.Game
import com.meta.box.function.analytics.resid.ResIdBean
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.GameDetailNavigator

/**
 * Used as a `(Game) -> Unit` callback, so the list can call it with the tapped item.
 */
class SubscribeGameClickAction(
    private val fragment: SubscribeListFragment,
    private val game: Game,
) : (Game) -> Unit {
    override fun invoke(item: Game) {
        // The "gameid" field comes from the constructor's `game`, while the "type" field and the
        // navigation below use the clicked `item`. "type" is 1 when the item is already subscribed
        // and 2 otherwise.
        EventTracker.trackEvent(
            EventCatalog.GAME_SUBSCRIBE_ITEM_CLICK,
            "collection_id" to fragment.args.id,
            "gameid" to game.gameId,
            "type" to if (item.isSubscribed()) 1 else 2
        )

        val isUgc = item.isUgc()

        val resIdBean = ResIdBean().setCategoryID(8118)
            .setGameId(item.gameId.toString())
            .setExtras(mapOf("collection_id" to fragment.args.id))

        if (isUgc) {
            GameDetailNavigator.navigateToUgcDetail(
                fragment = fragment,
                gameId = item.gameId,
                resIdBean = resIdBean
            )
        } else {
            // A null package name is replaced with an empty string.
            GameDetailNavigator.navigateToGameDetail(
                fragment = fragment,
                gameId = item.gameId,
                resIdBean = resIdBean,
                packageName = item.packageName.orEmpty()
            )
        }
    }
}
