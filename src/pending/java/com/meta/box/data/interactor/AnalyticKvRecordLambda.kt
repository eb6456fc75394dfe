/*
 * Saves the current wall-clock time in milliseconds as the launch click time for the package named
 * in the given launch params.
 */
package com.meta.box.data.interactor

import app.metaverse.launch.TSLaunchParams
import com.meta.box.data.kv.AnalyticKV

class AnalyticKvRecordLambda(
    private val interactor: UniGameStatusInteractor
) : Function1<TSLaunchParams, Unit> {
    override fun invoke(it: TSLaunchParams) {
        val kv: AnalyticKV = interactor.kvProvider.analyticKv()
        kv.saveLaunchGameClickTime(
            System.currentTimeMillis(), it.packageName
        )
    }
}
