/*
 * Applies a newly loaded addition-info record to the detail screen. When author info is present,
 * it rebinds the bottom like button. It stores the record on the matching adapter row and redraws
 * that row. When the record has no recommend list and the garvoBex toggle is on, it starts
 * garvoBex or origin-game loading for the current game, unless canPlayView already holds that
 * game's id.
 */
package app.gamedetail.inout

import garvobex.GarvoBexViewModel
import garvobex.GarvoBexCache
import com.meta.box.data.model.game.GameAdditionInfo
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.detail.inout.GameDetailInOutFragment
import app.gamedetail.BaseGameDetailFragment
import logging.Logger2

class AdditionInfoUpdater(private val fragment: GameDetailInOutFragment) : (GameAdditionInfo) -> Unit {
    override fun invoke(info: GameAdditionInfo) = with(fragment) {
        // 有作者信息时刷新点赞状态
        info.gameExtraInfo?.authorInfo?.let {
            // A missing like flag or count falls back to not liked and 0; no ripple plays here,
            // unlike LikeStateUpdater.
            BaseGameDetailFragment.bindLikeState(
                binding.bottomBar.includeLike.tvLike,
                binding.bottomBar.includeLike.ivLike,
                info.gameExtraInfo?.isLike ?: false,
                info.gameExtraInfo?.likeCount ?: 0L,
                isNeedRipple = false
            )
        }
        // indexOfFirst gives -1 when the game is not in the list; takeIf drops that, so no row is
        // touched.
        adapter.data.indexOfFirst { info.id == it.id }.takeIf { it >= 0 }?.let { position ->
            adapter.data[position].apply {
                gameAdditionInfo = info
            }
            adapter.notifyItemChanged(position)
        }
        // isNullOrEmpty is also true for a null list, so a missing tsRecommendData takes this
        // branch too.
        if (info.tsRecommendData?.list.isNullOrEmpty() && PandoraToggle.garvoBexOpen) {
            val game = gameDetailViewModel.currentGameLiveData.value
            game?.let {
                Logger2.log("updateAdditionInfo isGarvoBex ${game.isGarvoBex()} haveLinkGarvoBex ${game.isOriginGame()}")
                Logger2.log("loadGarvoBexData ${game.displayName}")
                // Before any type-specific load, the game id is posted to canPlaySeconds.
                if (subscribeViewModel.canPlayView.value != game.id) {
                    subscribeViewModel.canPlaySeconds.postValue(game.id)
                    // garvoBex games fetch playable seconds, while origin games query user data
                    // only when the entity has no garvoBex items yet.
                    if (game.isGarvoBex()) {
                        GarvoBexViewModel.saveGarvoBexInfo(game)
                        subscribeViewModel.getPlayableSeconds(
                            game.id,
                            game.packageName
                        )
                    } else if (game.isOriginGame()) {
                        GarvoBexViewModel.saveOriginGameInfo(game)
                        if (game.garvoBexInfoItemList.isNullOrEmpty()) {
                            subscribeViewModel.queryUserBtData(game)
                        }
                        // Toasts are loaded only while GarvoBexCache.originToastTime is negative.
                        if (GarvoBexCache.originToastTime < 0) {
                            subscribeViewModel.originToastsLoad(game.id)
                        }
                    }
                } else {
                    Logger2.log("loadGarvoBexData return")
                }
            }
        }
    }
}
