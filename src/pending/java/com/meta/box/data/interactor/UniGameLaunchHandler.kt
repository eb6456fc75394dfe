/*
 * Runs when a game launch succeeds. It subscribes to that game's status flow and republishes the
 * launch parameters with allowMobileNetwork taken from each status's network permission.
 */
package com.meta.box.data.interactor

import app.metaverse.launch.TSLaunchParams
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch
import logging.Logger2

class UniGameLaunchHandler(
    private val parent: UniGameStatusInteractor
) : (TSLaunchParams) -> Unit {

    override fun invoke(params: TSLaunchParams) {
        Logger2.tag("UniGameStatusInteractor")
        Logger2.d("onLaunchGameSuccess pkg:%s", params.gameInfo.packageName)
        val pkgName = params.gameInfo.packageName
        val gameId  = params.gameInfo.id
        val flow = parent.gameStatusFlow(gameId, pkgName)
        // The collection runs in the parent's scope and lasts as long as that scope, so invoke
        // returns at once.
        parent.scope.launch {
            flow
                .scan(params) { _, status ->
                    when (params.gameInfo.isNewGame) {
                        true -> params.copy(allowMobileNetwork = status.permission.network)
                        else -> status.permission.awaitForProperty(params.copy(allowMobileNetwork = status.permission.network)) { copy(allowMobileNetwork = status.permission.network) }
                    }
                }
                .collect { parent.transmitLaunchParamsEvent.emit(it) }
        }
    }
}
