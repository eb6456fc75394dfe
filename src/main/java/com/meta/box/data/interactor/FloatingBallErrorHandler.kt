/*
 * Logs, under the DFBInteractor tag, that the floating ball's owner activity died, whenever an
 * error arrives.
 */
package com.meta.box.data.interactor

import android.app.Activity
import logging.Logger2

class FloatingBallErrorHandler(
    private val activity: Activity,
) : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        Logger2.tag("DFBInteractor")
        Logger2.log("Floating ball owner died $activity")
    }

}
