/*
 * Logs a failed game launch, then starts a coroutine on the interactor's scope that gets the
 * game's status flow, the launch params and the error.
 */
package com.meta.box.data.interactor

import kotlinx.coroutines.launch
import app.metaverse.launch.TSLaunchParams
import timber.log.Timber

fun LaunchGameFailedHandler(interactor: UniGameStatusInteractor, params: TSLaunchParams, throwable: Throwable) {
    var tl = Timber
    tl.tag("UniGameStatusInteractor").e(throwable, "onLaunchGameFailed pkg:%s", params.gameInfo.packageName)
    var gameInfo = params.gameInfo
    var gameId = gameInfo.id
    var packageName = gameInfo.packageName
    var stateFlow = interactor.statusFlow(gameId, packageName)
    // Returns without waiting, so the failure handling runs later in that scope.
    interactor.scope.launch(block = LaunchFailureCoroutine(stateFlow, params, throwable, interactor))
}
