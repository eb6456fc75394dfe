package com.meta.box.function.metaverse

import android.app.Application
import com.meta.box.data.interactor.MgsInteractor
import com.meta.box.data.interactor.ProxyStartupInteractor
import kotlinx.coroutines.MainScope
import java.util.concurrent.atomic.AtomicBoolean

object MetaVerseCallbackRegistry {
    /**
     * Each value is resolved from Koin on first access. Access before Koin starts throws, and the
     * next access retries.
     */
    val interactorLazy = lazy {
        (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).get<MgsInteractor>()
    }
    private val dataInteractor by lazy {
        (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).get<ProxyStartupInteractor>()
    }
    val applicationLazy = lazy {
        (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).get<Application>()
    }
    private val scope by lazy { MainScope() }
    val initialized = AtomicBoolean(false)
}
