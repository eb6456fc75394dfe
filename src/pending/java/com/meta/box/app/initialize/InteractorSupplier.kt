package com.meta.box.app.initialize

import com.meta.box.data.interactor.DownloadInteractor
import org.koin.core.context.GlobalContext

internal object InteractorSupplier : () -> DownloadInteractor {

    /**
     * Looks the interactor up in Koin on every call, with no caching.
     */
    override fun invoke(): DownloadInteractor {
        return GlobalContext.get().get()
    }
}
