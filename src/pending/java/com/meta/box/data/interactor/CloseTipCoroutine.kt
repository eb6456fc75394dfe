/*
 * Suspending wrapper whose run only calls closeTip on the given interactor.
 */
package com.meta.box.data.interactor

class CloseTipCoroutine(private val interactor: GameAutoDownloadInteractor) {

    suspend fun run() {
        interactor.closeTip()
    }

}
