/*
 * Reads the current package button status and logs an update-click event. For archive packages it
 * also sets the archive tab to download automatically. Then it caches the app info and asks the
 * game interactor to update the game status.
 */
package app.gamedetail

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.game.UIState

suspend fun BaseGameDetailFragment.GameDetailSubscribeCoroutine() {
    val packageButtonStatus = gameDetailViewModel.packageButtonStatus.value
    // When there is no button status, or that status has no inner status, nothing is logged or
    // updated.
    if (packageButtonStatus == null) return
    val status = packageButtonStatus.status ?: return
    val fullDataState = status as? UIState.FullDataState
    // When the status is not a FullDataState, the fragment's gameInfo supplies the app.
    val apiApp = fullDataState?.app ?: gameInfo
    EventTracker.trackWithPairs(
        EventCatalog.UPDATE_GAME_CLICK,
        Pair("gameid", apiApp.id),
        Pair("packagename", apiApp.packageName),
    )
    if (archiveInteractorLazy.value.isArchivePackage(apiApp.packageName)) {
        archiveInteractorLazy.value.metaKV.motivationKv.autoDownloadArchiveTab = true
    }
    val apiApp2 = (status as? UIState.FullDataState)?.app ?: gameInfo
    val resId = buildResIdBean(apiApp2)
    gameDetailViewModel.appInfoCache.put(apiApp.id, apiApp)
    gameInteractor.updateUniStatus(requireContext(), apiApp.id, status, resId)
}
