package com.meta.box.function.metaverse

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** The engine's download progress, for screens that show it while they are alive. */
class ProgressNotifier {
    private val progress = MutableLiveData<Float>()

    fun notifyProgress(value: Float) {
        progress.postValue(value)
    }

    /**
     * Observes the progress while [owner] lives; unless [sticky], a progress reported before this
     * call is not delivered.
     */
    @Suppress("UNCHECKED_CAST")
    fun register(owner: LifecycleOwner, sticky: Boolean, observer: Observer<Any?>) {
        val skipFirst = !sticky && progress.value != null
        var skipped = false
        progress.observe(owner, Observer<Float> { value ->
            if (skipFirst && !skipped) {
                skipped = true
            } else {
                observer.onChanged(value)
            }
        })
    }
}
