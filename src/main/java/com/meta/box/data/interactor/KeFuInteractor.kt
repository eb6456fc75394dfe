/*
 * Asks the server whether the user has withdrawn and caches the answer in key-value storage under
 * a per-day key. The coupon manager is looked up lazily from the Koin root scope, so Koin must be
 * started before this class is built.
 */
package com.meta.box.data.interactor

import app.data.api.MetaApiService
import adfree.coupon.AdFreeCouponManager
import app.di2.DeviceInfo2
import app.kv.MetaKVStore
import logging.Logger2
import app.util6.TimeFormatter
import com.meta.box.function.metaverse.KoinHolder

class KeFuInteractor(
    val repository: MetaApiService,
    val metaKV: MetaKVStore,
    val accountInteractor: AccountInteractor,
    val commonParamsProvider: DeviceInfo2,
) {

    // The root scope is captured now; the instance itself is resolved on first access.
    val serviceLazy: Lazy<AdFreeCouponManager>

    init {
        val koin = KoinHolder.koin ?: error("KoinApplication has not been started")
        val rootScope = koin.scopeRegistry.rootScope
        serviceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            rootScope.get<AdFreeCouponManager>(AdFreeCouponManager::class, null, null)
        }
    }

    // 是否有提现过
    suspend fun refreshWithdrawStatus() {
        val result = repository.withdrawStatus()
        Logger2.debug("KeFuInteractor refreshWithdrawStatus %s", result.data)
        // A failed or null response writes nothing, so any value stored earlier for today stays as
        // it was.
        if (result.isSuccess && result.data != null) {
            val holder = metaKV.parentalModelKV
            val hasWithdraw: Boolean = result.data!!
            // The date key gives each day its own entry, so a new day writes to a new key.
            val key = "key_kf_has_withdraw_${TimeFormatter.getDateKey()}"
            holder.mmkv.putBoolean(key, hasWithdraw)
        }
    }
}
