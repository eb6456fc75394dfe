package com.meta.box.data.interactor

import android.app.Activity
import logging.AppLogger

class FloatingBallErrorHandler(
    private val activity: Activity,
) : Function1<Throwable, Unit> {

    /**
     * The throwable is neither logged nor rethrown; only the activity is recorded.
     */
    override fun invoke(e: Throwable) {
        AppLogger.tag("DFBInteractor")
        AppLogger.log("Floating ball owner died $activity")
    }

}
