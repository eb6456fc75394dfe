/*
 * Exposes static entry points that answer whether the ad-free privilege applies to a given
 * package, each delegating to an AdFreeCouponManager resolved once from the Koin root scope. The
 * kernel and mod variants pass different source codes to the same check. Only the kernel-counting
 * variant reports an event, and only when the check passes.
 */
package com.meta.home.privilege.constant

import adfree.coupon.AdFreeCouponManager
import androidx.annotation.Keep
import com.meta.box.function.metaverse.KoinHolder
import timber.log.Timber

@Keep
class UserPrivilegeKV {
    companion object {
        /**
         * Resolved once, when the class is first initialized; if Koin has not started, error()
         * throws, so any call made before startup fails.
         */
        private val adFreeInteractor: AdFreeCouponManager = run {
            val koinApplication = KoinHolder.koinApplication
                ?: error("KoinApplication has not been started")
            koinApplication.koin.scopeRegistry.rootScope.get(AdFreeCouponManager::class)
        }

        /**
         * 内核调用查询免广告特权
         */
        @JvmStatic
        fun isAdFreePrivilege(pkg: String): Boolean {
            Timber.d("ad_free_内核调用查询")
            return adFreeInteractor.shouldRemoveAdByGame(pkg, "32")
        }

        /**
         * 内核调用查询免广告特权，有特权时记录一次内核调用
         */
        @JvmStatic
        fun isAdFreePrivilegeByMetaCore(pkg: String): Boolean {
            Timber.d("ad_free_内核调用增加次数")
            val result = adFreeInteractor.shouldRemoveAdByGame(pkg, "32")
            if (result) {
                adFreeInteractor.reportAdFreeEventDefault(pkg, 0, "kernel")
            }
            return result
        }

        /**
         * mod调用查询免广告特权
         */
        @JvmStatic
        fun isAdFreePrivilegeByMod(pkg: String): Boolean {
            Timber.d("ad_free_mod调用查询")
            return adFreeInteractor.shouldRemoveAdByGame(pkg, "2")
        }
    }
}
