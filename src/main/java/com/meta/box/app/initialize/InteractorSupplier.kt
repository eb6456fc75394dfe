/*
 * Resolves the GameDownloaderInteractor from Koin's global context on every invocation, without
 * caching.
 */
package com.meta.box.app.initialize

import com.meta.box.data.interactor.GameDownloaderInteractor
import org.koin.core.context.GlobalContext

internal object InteractorSupplier : () -> GameDownloaderInteractor {

    override fun invoke(): GameDownloaderInteractor {
        return GlobalContext.get().get()
    }
}
