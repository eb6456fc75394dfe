package com.meta.box.data.interactor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

suspend fun queryRecentBoundMobile(
    bridge: MobilePointsInteractor
) {
    val result = bridge.metaRepository.getRecentBoundMobile()
    result.collect {
        Logger2.info("it---->$it")
        // Failed results, or results without a recentBoundMobile value, are dropped; only usable
        // ones reach the main-thread update.
        if (it.isSuccess && it.data?.recentBoundMobile != null) {
            withContext(Dispatchers.Main) {
                RecentBoundMobileUpdate(
                    bridge = bridge,
                    result = it
                )
            }
        }
    }
}
