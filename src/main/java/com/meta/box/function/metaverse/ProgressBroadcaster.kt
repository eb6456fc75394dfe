/*
 * Sends each progress value to the progress notifier, a shared LiveData and every registered
 * callback, the callbacks while holding the list's lock.
 */
package com.meta.box.function.metaverse

object ProgressBroadcaster : (Float) -> Unit {

    override fun invoke(progress: Float) {
        MetaVerseCallbackRegistry.progressNotifier.notifyProgress(progress)
        MetaVerseLiveDataHolder.liveData.postValue(progress)
        synchronized(MetaVerseCallbackRegistry.callbacks) {
            MetaVerseCallbackRegistry.callbacks.forEach { it.onDownloadProgress(progress) }
        }
    }
}
