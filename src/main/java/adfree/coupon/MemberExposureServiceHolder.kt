package adfree.coupon

import com.meta.box.function.metaverse.MyGameInfoSaver

/**
 * Resolved when first loaded. Throws IllegalStateException if Koin has not started.
 */
val memberExposureService: AdFreeInteractor =
    (MyGameInfoSaver.koinApplication ?: error("KoinApplication has not been started")).koin.get()
