/*
 * Handles a click on a game in the subscribe list and picks one of three paths by the item's kind.
 * A UGC item either starts its package game after a GL support check, or opens the UGC detail page
 * if the check fails. A normal item launches a play-button coroutine, and a subscribed item
 * launches a subscribe coroutine, both in the view model's scope. Each path first logs a click
 * event carrying the fragment's collection id.
 */
package com.meta.box.ui.subcribelist

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.MixGamesCover
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.metaverse.GlVersionChecker
import com.meta.box.function.metaverse.HomeGameStartScene
import kotlinx.coroutines.launch
import app.ui.mixgame.PlayButtonClickedCoroutine
import app.ui.mixgame.SubscribeGameCoroutine
import app.navigation.GameDetailNavigator

/**
 * 游戏项目点击事件
 */
class GameItemClickAction(
    private val fragment: SubscribeListFragment,
    private val game: MixGamesCover.Game,
    private val position: Int,
) : (MixGamesCover.Game) -> Unit {

    override fun invoke(item: MixGamesCover.Game) {
        // Category 8118 and the collection id extra are built once and used only by the two UGC
        // paths.
        val resIdBean = ResIdBean().setCategoryID(8118)
            .setGameId(item.gameId.toString())
            .setExtras(mapOf("collection_id" to fragment.args.id))

        // Each branch assigns this before logging it: 2 for UGC and normal items, 1 for subscribed
        // items.
        val eventType: Int
        // Cases are tried in order, so a UGC item never reaches the later checks. An item that
        // matches no case logs nothing and does nothing.
        when {
            item.isUgc() -> {
                eventType = 2
                // If the check passes, the game starts directly under GAME_CLICK. Otherwise the
                // user is sent to the UGC detail page, and the click is logged under
                // UGC_GAME_CLICK.
                if (GlVersionChecker.checkSupportAndShowTip(fragment)) {
                    EventTracker.trackEvent(
                        EventCatalog.GAME_CLICK,
                        "collection_id" to fragment.args.id,
                        "gameid" to game.gameId,
                        "type" to eventType
                    )

                    HomeGameStartScene.show(fragment.gameStartScene)

                    fragment.fragmentObserver.startPackageGame(
                        gameId = item.gameId,
                        packageName = item.packageName,
                        resIdBean = resIdBean,
                        categoryId = null,
                        gameName = item.gameName.orEmpty(),
                        converter = null,
                    )
                } else {
                    EventTracker.trackEvent(
                        EventCatalog.UGC_GAME_CLICK,
                        "collection_id" to fragment.args.id,
                        "gameid" to game.gameId,
                        "type" to eventType
                    )

                    GameDetailNavigator.navigateToUgcDetail(
                        fragment = fragment,
                        gameId = item.gameId,
                        resIdBean = resIdBean,
                    )
                }
            }

            item.isNormal() -> {
                eventType = 2

                EventTracker.trackEvent(
                    EventCatalog.GAME_CLICK,
                    "collection_id" to fragment.args.id,
                    "gameid" to game.gameId,
                    "type" to eventType
                )

                val viewModel = fragment.viewModel
                // The coroutine gets the item and its list position. It runs in the view model's
                // scope, so it outlives this call but is cancelled with that scope.
                viewModel.viewModelScope.launch(
                    block = PlayButtonClickedCoroutine(
                        model = viewModel,
                        game = item,
                        position = position,
                        fragment = fragment,
                    )
                )
            }

            item.isSubscribed() -> {
                eventType = 1

                EventTracker.trackEvent(
                    EventCatalog.GAME_CLICK,
                    "collection_id" to fragment.args.id,
                    "gameid" to game.gameId,
                    "type" to eventType
                )

                val viewModel = fragment.viewModel
                // A null subscribed flag is passed as false. The coroutine receives the current
                // flag as it stands.
                viewModel.viewModelScope.launch(
                    block = SubscribeGameCoroutine(
                        subscribed = item.subscribed == true,
                        model = viewModel,
                        gameId = item.gameId,
                    )
                )
            }
        }
    }
}
