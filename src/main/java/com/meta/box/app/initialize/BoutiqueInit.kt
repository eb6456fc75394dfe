/*
 * Queries the boutique info endpoint at startup and stores the boutique flag and the plan and link
 * ids in the local KV store. A successful response with a planId sets the attempt counter straight
 * to 2, which stops later requests. Any other outcome adds one attempt, so at most two
 * unsuccessful tries are made.
 */
package com.meta.box.app.initialize

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.api.ApiService
import app.di2.DeviceInfo2
import app.kv.MetaKVStore
import com.meta.box.data.base.DataSource2
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.util.GsonUtil

object BoutiqueInit {
    suspend fun init() {
        val kvStore: MetaKVStore =
            KoinHolder.koinApplication?.koin?.get<MetaKVStore>()
                ?: error("KoinApplication has not been started")
        val kv = kvStore.localKvStore
        // For example, a first failure sets the counter to 1 and a second sets it to 2, after
        // which init returns here at once.
        if (kv.boutiqueRequestTimes >= 2) {
            return
        }
        // runCatching swallows any exception here, including missing Koin dependencies, and the
        // counter is then left unchanged.
        kotlin.runCatching {
            val apiService: ApiService =
                KoinHolder.koinApplication?.koin?.get<ApiService>()
                    ?: error("KoinApplication has not been started")
            val deviceInfo: DeviceInfo2 =
                KoinHolder.koinApplication?.koin?.get<DeviceInfo2>()
                    ?: error("KoinApplication has not been started")
            EventTracker.trackEvent(EventCatalog.BOUTIQUE_REQUEST)
            val result = DataSource2.getDataResult {
                val param = hashMapOf(
                    "ua" to System.getProperty("http.agent")
                )
                // the comparison result is not used
                if (deviceInfo.deviceFingerprint == "0") {
                }
                return@getDataResult apiService.queryBoutiqueInfo(param)
            }

            val data = result.data
            if (data?.get("productForm") == "BOUTIQUE") {
                kv.isBoutique = true
            }
            EventTracker.trackWithPairs(
                EventCatalog.BOUTIQUE_RESULT, "result" to GsonUtil.safeToJson(data ?: "", ""),
            )
            // A missing id is stored as "-1", which the check below also uses to mean that no plan
            // was returned.
            kv.ugPlanId = data?.get("planId") ?: "-1"
            kv.ugLinkId = data?.get("linkId") ?: "-1"
            if (result.isSuccess && kv.ugPlanId != "-1") {
                kv.boutiqueRequestTimes = 2
            } else {
                kv.boutiqueRequestTimes = kv.boutiqueRequestTimes + 1
            }
        }

    }
}
