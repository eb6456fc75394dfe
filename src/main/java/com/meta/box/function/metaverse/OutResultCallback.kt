package com.meta.box.function.metaverse

import android.app.Application
import app.process.DescriptorNode
import timber.log.Timber

/**
 * The engine's answer whether it is available in this process ([outBridge]): passed on to the
 * app's listeners as the end of the engine's load, with the reason when it failed.
 */
class OutResultCallback(
    private val application: Application,
    private val outBridge: DescriptorNode,
) : (Boolean, String) -> Unit {
    override fun invoke(available: Boolean, errorReason: String) {
        Timber.d("META-VERSE:: available=$available in $outBridge of ${application.packageName} $errorReason")
        MetaverseEngineState.availability.postValue(available to errorReason)
        synchronized(MetaVerseCallbackRegistry.callbacks) {
            MetaVerseCallbackRegistry.callbacks.forEach { it.onLaunchComplete(errorReason, available) }
        }
    }
}
