package app.gamedetail.inout

import garvobex.GarvoBexCache
import com.meta.box.data.model.game.GameAdditionInfo
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.detail.inout.GameDetailInOutFragment
import app.gamedetail.BaseGameDetailFragment
import logging.Logger2

/**
 * Applies fetched addition info to the header like view and the matching list item. When no
 * recommendations came back and bt games are enabled, it also loads bt game state.
 */
class AdditionInfoUpdater(private val fragment: GameDetailInOutFragment) : (GameAdditionInfo) -> Unit {
    override fun invoke(info: GameAdditionInfo) = with(fragment) {
        // 有作者信息时刷新点赞状态
        info.gameExtraInfo?.authorInfo?.let {
            // No animation, since this shows fetched state rather than a new change.
            BaseGameDetailFragment.updateLikeState(
                binding.includeHeader.includeLike.tvLike,
                binding.includeHeader.includeLike.ivLike,
                info.gameExtraInfo?.isLike ?: false,
                info.gameExtraInfo?.likeCount ?: 0L,
                withAnim = false
            )
        }
        // Only the first item with the same id is updated and redrawn. When no item matches,
        // nothing happens.
        adapter.items.indexOfFirst { info.id == it.id }.takeIf { it >= 0 }?.let { position ->
            adapter.items[position].apply {
                gameAdditionInfo = info
            }
            adapter.notifyItemChanged(position)
        }
        if (info.tsRecommendData?.list.isNullOrEmpty() && PandoraToggle.garvoBexOpen) {
            val game = detailViewModel.currentGameData.value
            game?.let {
                Logger2.log("updateAdditionInfo isGarvoBex ${game.isGarvoBex} haveLinkGarvoBex ${game.isOriginGame}")
                Logger2.log("loadGarvoBexData ${game.displayName}")
                // Skips all loading when canPlayView already equals this game's id.
                if (garvoBexViewModel.canPlayView.value != game.id) {
                    garvoBexViewModel.canPlaySeconds.postValue(game.id)
                    if (game.isGarvoBex) {
                        garvoBexViewModel.saveGarvoBexInfo(game)
                        garvoBexViewModel.getPlayableSeconds(
                            game.id,
                            game.packageName
                        )
                    } else if (game.isOriginGame) {
                        garvoBexViewModel.saveOriginGameInfo(game)
                        // User bt data is queried only when the entity has no bt item list yet.
                        if (game.garvoBexInfoItemList.isNullOrEmpty()) {
                            garvoBexViewModel.queryUserBtData(game)
                        }
                        // Toasts are loaded only while GarvoBexCache.originToastTime is negative.
                        if (GarvoBexCache.originToastTime < 0) {
                            garvoBexViewModel.originToastsLoad(game.id)
                        }
                    }
                } else {
                    Logger2.log("loadGarvoBexData return")
                }
            }
        }
    }
}
