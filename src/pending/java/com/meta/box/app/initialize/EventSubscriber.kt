/*
 * EventBus subscriber object; its GoWebAction handler throws NullPointerException each time the
 * event is delivered.
 */
package com.meta.box.app.initialize

import android.annotation.SuppressLint
import app.data.api.MetaApiService
import com.meta.box.data.interactor.DeviceInfoProvider
import com.meta.box.function.metaverse.KoinHolder
import org.greenrobot.eventbus.Subscribe

@SuppressLint("StaticFieldLeak")
object EventSubscriber {

    /**
     * Both services are declared lazily, so Koin resolves them only when first read.
     */
    private val metaverseKoinHolder: Lazy<MetaApiService> = KoinHolder.injectLazy(MetaApiService::class.java)

    private val interactorHolder: Lazy<DeviceInfoProvider> = KoinHolder.injectLazy(DeviceInfoProvider::class.java)

    @Subscribe
    fun onEvent(event: GoWebAction) {
        throw NullPointerException()
    }
}
