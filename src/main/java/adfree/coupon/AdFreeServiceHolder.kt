package adfree.coupon

import com.meta.box.function.metaverse.MyGameInfoSaver

/**
 * AdFree 服务全局入口。
 */
val adFreeService: AdFreeInteractor =
    (MyGameInfoSaver.koinApplication ?: error("KoinApplication has not been started")).koin.get()
