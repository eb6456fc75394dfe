/*
 * Requests the splash ad status and, for each result the flow emits, stores whether game splash
 * ads are enabled. It also tracks an analytics event with the status and the configured interval,
 * and logs the flag before and after.
 */
package com.meta.box.data.interactor

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.base.DataResult
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class SplashAdStatusFetcher(private val interactor: UserPrivilegeInteractor) {

    suspend fun fetch() {
        Timber.d(" game_splash isGameSplashAdUse:%s", interactor.metaKV.splashAdCounter.isGameSplashAdUse)
        val result = interactor.repository.splashAdStatus()
        result.collect(SplashAdStatusCollector(interactor))
    }

    private class SplashAdStatusCollector(
        private val interactor: UserPrivilegeInteractor,
    ) : FlowCollector<DataResult<Int>> {
        override suspend fun emit(value: DataResult<Int>) {
            val isAdStatus: String
            if (value.isSuccess) {
                // A success with data 1 reports "1" and sets the flag true. Data 0 reports "0" and
                // sets it false. Null data reports "-1" and sets it false.
                isAdStatus = (value.data ?: -1).toString()
                interactor.metaKV.splashAdCounter.isGameSplashAdUse = value.data == 1
            } else {
                interactor.metaKV.splashAdCounter.isGameSplashAdUse = false
                // Any failed result is reported as "timeout" and turns game splash ads off.
                isAdStatus = "timeout";
            }
            EventTracker.trackEvent(
                EventCatalog.GAME_SPLASH_AD_STATUS,
                "ad_status" to isAdStatus,
                "interval_time" to PandoraToggle.gameSplashTimeSpace
            )

            Timber.d("game_splash isGameSplashAdUser:%s", interactor.metaKV.splashAdCounter.isGameSplashAdUse)
        }
    }
}
