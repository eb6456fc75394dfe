/*
 * Posts true to the shared loadingLiveData on every call.
 */
package com.meta.box.function.metaverse

object LoadingTrueNotifier : () -> Unit {
    override fun invoke() {
        AppConstants.loadingLiveData.postValue(true)
    }
}
