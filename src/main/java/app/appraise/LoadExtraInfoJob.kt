/*
 * Gets a game's extra info from the entity's own cached copy, else from the last loaded value if
 * it belongs to this game, else from the service, skipping the request while one for that game is
 * marked as running.
 */
package app.appraise

import com.meta.box.data.model.game.MetaAppInfoEntity

suspend fun LoadExtraInfoJob(entity: MetaAppInfoEntity, viewModel: AppraiseViewModel) {
    val cachedInfo = entity.gameAdditionInfo?.gameExtraInfo
    if (cachedInfo != null) {
        viewModel.gameExtraInfoLiveData.value = entity.id to cachedInfo
        return
    }
    val currentLiveData = viewModel.gameExtraInfoLiveData.value
    if (currentLiveData != null) {
        val info = currentLiveData.second
        // Setting the same value again makes observers receive it once more.
        if (info != null && info.scoreInfo?.gameId == entity.id) {
            viewModel.gameExtraInfoLiveData.value = currentLiveData
            return
        }
    }
    // Skip games whose request is still running
    if (viewModel.likedGameIds.contains(entity.id)) {
        return
    }
    viewModel.likedGameIds.add(entity.id)
    val flow = viewModel.service.value.getGameExtraInfo(entity.id)
    flow.collect(LoadExtraInfoCollector(entity, viewModel))
}
