/*
 * TTaiInteractor is resolved from Koin on the first read of interactor. A read before Koin starts
 * throws, and because a failed lazy initializer caches nothing, the next read tries again.
 */
package com.meta.box.app.initialize

import com.meta.box.data.interactor.TTaiInteractor
import com.meta.box.function.metaverse.KoinHolder

internal object InteractorHolder {
    private val interactorLazy = lazy<TTaiInteractor> {
        KoinHolder.koinApplication?.koin?.get<TTaiInteractor>()
            ?: error("KoinApplication has not been started")
    }

    val interactor by interactorLazy
}
