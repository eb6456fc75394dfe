/*
 * Reads the recently bound mobile from the repository flow. For each successful result carrying
 * one, it runs the update block on the main thread.
 */
package com.meta.box.data.interactor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

suspend fun queryRecentBoundMobile(
    bridge: MobilePointsInteractor
) {
    val result = bridge.metaRepository.getRecentBoundMobile()
    result.collect {
        Logger2.info("it---->$it")
        // Failures and results without a number are only logged.
        if (it.isSuccess && it.data?.recentBoundMobile != null) {
            // RecentBoundMobileUpdate is the main-thread block that publishes the info.
            @Suppress("UNCHECKED_CAST")
            withContext(
                Dispatchers.Main,
                RecentBoundMobileUpdate(bridge, it, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }
}
