/*
 * Runs when a game launch starts preparing. It records the prepare time for the package, then sets
 * that game's UI state to PREPARE_LAUNCH in the interactor's scope.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity
import app.metaverse.launch.TSLaunchParams
import kotlinx.coroutines.launch
import timber.log.Timber

class UniGameLaunchListener(private val interactor: UniGameStatusInteractor) :
    Function1<TSLaunchParams, Unit> {
    override fun invoke(params: TSLaunchParams) {
        Timber.tag("UniGameStatusInteractor").d("onLaunchPrepareStart pkg:%s", params.packageName)
        interactor.analyticKv.saveLaunchPrepareTime(
            System.currentTimeMillis(),
            params.packageName
        )
        val gameInfo = params.gameInfo
        val aShared =
            interactor.getGameUIState(gameInfo.getId(), gameInfo.getPackageName())
        // updateState is called inside a coroutine, so the state change is not guaranteed to be
        // done when invoke returns.
        interactor.scope.launch {
            aShared.updateState {
                copy(status = MetaAppInfoEntity.PREPARE_LAUNCH)
            }
        }
    }
}
