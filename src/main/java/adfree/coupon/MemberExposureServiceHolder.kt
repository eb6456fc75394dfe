/*
 * Resolves an AdFreeCouponManager from Koin, failing if Koin has not started.
 */
package adfree.coupon

import com.meta.box.function.metaverse.KoinHolder

val memberExposureService: AdFreeCouponManager =
    (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).koin.get()
