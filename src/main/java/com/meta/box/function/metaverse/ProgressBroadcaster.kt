package com.meta.box.function.metaverse

object ProgressBroadcaster : (Float) -> Unit {

    override fun invoke(p1: Float) {
        MetaVerseCallbackRegistry.progressNotifier.notifyProgress(p1)
        MetaVerseLiveDataHolder.liveData.postValue(p1)
        synchronized(MetaVerseCallbackRegistry.callbacks) {
            MetaVerseCallbackRegistry.callbacks.forEach { it.onDownloadProgress(p1) }
        }
    }
}
