/*
 * Lazily resolves a RalviLiaInteractor from the global Koin container on first access, throwing if
 * Koin has not been started.
 */
package com.meta.box.function.editor

import com.meta.box.data.interactor.RalviLiaInteractor
import org.koin.core.context.GlobalContext

object InteractorHolder {
    val lazyInteractor = lazy {
        val koin = GlobalContext.getOrNull()
            ?: error("KoinApplication has not been started")
        val interactor: RalviLiaInteractor = koin.get()

        interactor
    }
}
