/*
 * Records the current time as the launch-click time for the given game's package in the analytics
 * store.
 */
package com.meta.box.data.interactor

import app.metaverse.launch.TSLaunchParams

class AnalyticsSaveTimeAction(private val interactor: UniGameStatusInteractor) {
    operator fun invoke(gameInfo: TSLaunchParams) = interactor.metaKV.analyticKV.saveLaunchGameClickTime(
        System.currentTimeMillis(),
        gameInfo.packageName
    )
}
