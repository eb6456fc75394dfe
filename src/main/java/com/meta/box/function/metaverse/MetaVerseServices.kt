/*
 * Gives access across the process to the engine's listeners, progress and status text, and to
 * services provided by Koin. Each service is resolved lazily through KoinHolder on first read, so
 * reading one before Koin starts throws an error. Once a service is resolved, the same instance is
 * kept. The accessor properties and the getter functions read the same lazies, so they return
 * identical objects.
 */
package com.meta.box.function.metaverse

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.kv.MetaKVStore
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.DeviceInfoProvider
import com.meta.box.data.interactor.MgsInteractor
import com.meta.box.data.interactor.ProxyStartupInteractor
import com.meta.box.util.extension.LifecycleCallback
import kotlinx.coroutines.MainScope
import java.util.concurrent.atomic.AtomicBoolean

object MetaVerseCallbackRegistry {
    /**
     * This is exposed as the Lazy itself, so callers can check isInitialized without forcing
     * resolution.
     */
    val interactorLazy = lazy {
        (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).koin.get<MgsInteractor>()
    }
    private val dataInteractor by lazy {
        (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).koin.get<ProxyStartupInteractor>()
    }
    val applicationLazy = lazy {
        (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).koin.get<Application>()
    }
    /**
     * MainScope runs on the main dispatcher with a SupervisorJob, and it is created only on first
     * use.
     */
    private val scope by lazy { MainScope() }
    val initialized = AtomicBoolean(false)

    /** The app's listeners of the engine. */
    val callbacks = LifecycleCallback<MetaVerseCallback>()

    /** The engine's download progress. */
    val progressNotifier = ProgressNotifier()

    /** The engine's current status text; empty when there is none. */
    val statusText = MutableLiveData<String?>()

    private val metaKVLazy = lazy {
        (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).koin.get<MetaKVStore>()
    }
    val userInfoLazy = lazy {
        (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).koin.get<AccountInteractor>()
    }
    private val deviceInfoLazy = lazy {
        (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).koin.get<DeviceInfoProvider>()
    }
    /**
     * This is the same instance as userInfoLazy.value and is resolved on first read.
     */
    val accountInteractor: AccountInteractor
        get() = userInfoLazy.value
    val deviceInteractor: DeviceInfoProvider
        get() = deviceInfoLazy.value

    fun addCallback(callback: MetaVerseCallback) {
        callbacks.add(callback)
    }

    /** The app's key-value stores. */
    fun getMetaverseService(): MetaKVStore = metaKVLazy.value

    /** The device's ids and channels. */
    fun getGameInfo(): DeviceInfoProvider = deviceInfoLazy.value
}
