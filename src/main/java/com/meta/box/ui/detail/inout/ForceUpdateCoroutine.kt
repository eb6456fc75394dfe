/*
 * Suspends while the status interactor force-updates the fragment's current game info.
 */
package com.meta.box.ui.detail.inout

internal suspend fun GameDetailInOutFragment.forceUpdateCoroutine() =
    gameDetailViewModel.uniGameStatusInteractor.forceUpdate(currentGameInfo())
