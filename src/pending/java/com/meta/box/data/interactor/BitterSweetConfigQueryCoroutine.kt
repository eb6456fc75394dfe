/*
 * Coroutine block that queries the bitter/sweet list config. It reads the app's install times and
 * fails with IllegalStateException if Koin has not started. It sends both times plus the stored
 * device risk label, then hands each result to a collector along with the same install times.
 */
package com.meta.box.data.interactor

import com.meta.box.function.metaverse.KoinHolder
import kotlinx.coroutines.CoroutineScope
import app.kv.MetaKVStore
import app.util6.PackageUtil2

class BitterSweetConfigQueryCoroutine(
    private val owner: AccountInteractor
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val firstInstallTime = PackageUtil2.getInstallTimes(owner.context)
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started".toString())
        val params = mapOf(
            "firstInstallTime" to firstInstallTime.first.toString(),
            "coverInstallTime" to firstInstallTime.second.toString(),
            "policies" to koinApplication.koin.get<MetaKVStore>()
                .deviceRiskKv.smDeviceLabel,
        )
        // collect suspends until the repository flow completes.
        owner.metaRepository.getBitterSweetListConfig(params)
            .collect(
                BitterSweetConfigCollector(owner, firstInstallTime)
            );
    }
}
