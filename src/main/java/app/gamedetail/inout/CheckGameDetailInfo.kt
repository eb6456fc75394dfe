/*
 * Reloads app info for a game entity and merges it in. When ids match, addition info and garvoBex
 * items are first copied from the live current game. A starting tab is picked for the launch game,
 * then the entity is updated, posted as the current game, and the same game in the list is
 * refreshed.
 */
package app.gamedetail.inout

import com.meta.box.data.model.game.MetaAppInfoEntity
import logging.Logger2

// 用最新的详情数据刷新当前游戏和列表中的同一游戏
suspend fun checkGameDetailInfo(entity: MetaAppInfoEntity, viewModel: GameDetailInOutViewModel) {
    // Locally installed apps return here, before any load or post.
    if (entity.isLocalInstallApp()) return

    val info = viewModel.uniGameStatusInteractor.loadAppInfo(entity.id, false)
    viewModel.currentGameLiveData.value?.let {
        if (it.id == entity.id) {
            // The live current game's values override the entity's, so data already fetched for
            // the screen is carried into the entity posted below.
            if (it.gameAdditionInfo != entity.gameAdditionInfo) {
                entity.gameAdditionInfo = it.gameAdditionInfo
            }
            if (it.garvoBexInfoItemList != entity.garvoBexInfoItemList) {
                entity.garvoBexInfoItemList = it.garvoBexInfoItemList
                Logger2.log("updateInfo garvoBexInfoItemList")
            }
        }
    }

    // Applies only to the game the screen was opened for, and only when no tab is set yet. A
    // positive selectedItemId from args wins; otherwise the adapter default is used, but only if
    // it is positive.
    if (entity.id == viewModel.args.id && entity.showTabItemId == null) {
        if (viewModel.args.selectedItemId > 0) {
            entity.showTabItemId = viewModel.args.selectedItemId.toInt()
        } else {
            val newTabItemId = GameDetailAdapter.defaultTabItemId(info)
            if (newTabItemId > 0) {
                entity.showTabItemId = newTabItemId
            }
        }
    }

    entity.updateByNewInfo(info)
    viewModel.currentGameLiveData.postValue(entity)

    viewModel.gameListLiveData.value?.let {
        it.second?.find { it.id == entity.id }?.updateByNewInfo(info)
    }
    viewModel.emulatorGameInteractor.fetchEmulatorGameApkInfo(entity)
}
