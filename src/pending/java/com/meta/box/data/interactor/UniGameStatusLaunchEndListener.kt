/*
 * On game launch end, logs any error with the package name, then forwards both arguments to each
 * registered listener.
 */
package com.meta.box.data.interactor

import app.metaverse.launch.TSLaunchParams
import timber.log.Timber

class UniGameStatusLaunchEndListener(
        private val interactor: UniGameStatusInteractor
) : Function2<TSLaunchParams, Throwable?, Unit> {
    override fun invoke(p1: TSLaunchParams, p2: Throwable?) {
        Timber.tag("UniGameStatusInteractor")
        Timber.e(p2, "onLaunchGameEnd pkg:%s", p1.packageName)
        // Copying first keeps listeners added or removed during callbacks from affecting this
        // pass.
        val listeners = interactor.launchGameEndListeners.toList()
        listeners.forEach { it(p1, p2) }
    }
}
