/*
 * Reports an event by starting a fire-and-forget coroutine that runs ReportAdAnalyticJob with this
 * reporter and the given ids and parameters. The device-info service is looked up in the Koin
 * container only when first used.
 */
package com.meta.box.data.interactor

import android.content.Context
import app.data.api.MetaApiService
import com.meta.box.function.metaverse.KoinHolder
import com.meta.pandora.data.entity.Event
import app.di2.DeviceInfo2
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MetaEventReporter(
    val repository: MetaApiService,
    val context: Context,
    val deviceInteractor: DeviceInfoProvider,
    val accountInteractor: AccountInteractor
) {

    /**
     * Resolved once, under a lock, on first access. If Koin is not started it throws
     * IllegalStateException, and Kotlin's lazy tries again on the next access.
     */
    private val dataService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DataServiceProvider.get()
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun reportEvent(
        event: Event,
        gameId: String?,
        extras: String?,
        reqId: String?,
        showGameId: String?,
        showParam1: Long?
    ) {
        // GlobalScope is tied to no lifecycle, so reportEvent returns at once and any failure in
        // the job never reaches the caller.
        GlobalScope.launch {
            ReportAdAnalyticJob(
                this@MetaEventReporter,
                reqId,
                showGameId,
                extras,
                showParam1,
                gameId,
                event
            ).execute()
        }
    }

    private object DataServiceProvider {
        fun get(): DeviceInfo2 {
            val koinApplication = KoinHolder.koinApplication
                ?: throw IllegalStateException("KoinApplication has not been started")
            return koinApplication.koin.get()
        }
    }
}
