package adfree.coupon

import com.meta.box.function.metaverse.KoinHolder

/**
 * AdFree 服务全局入口。
 */
val adFreeService: AdFreeCouponManager =
    (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).koin.get()
