/*
 * On a game launch, logs the package name and builds the status flow from the game's id and
 * package. It then starts launchUniGame in the interactor's scope and returns without waiting for
 * it to finish.
 */
package com.meta.box.data.interactor

import kotlinx.coroutines.launch
import app.metaverse.launch.TSLaunchParams
import timber.log.Timber

class LaunchGameHandler(private val interactor: UniGameStatusInteractor) : Function1<TSLaunchParams, Unit> {
    public override fun invoke(params: TSLaunchParams) {
        val logger = Timber.Forest
        logger.tag("UniGameStatusInteractor")
        logger.e("onLaunchGame pkg:%s", params.packageName)
        val gameInfo = params.gameInfo
        val id = gameInfo.id
        val packageName = gameInfo.packageName
        val flow = interactor.statusFlow(id, packageName)
        val scope = interactor.scope
        scope.launch { interactor.launchUniGame(flow, params) }
    }
}
