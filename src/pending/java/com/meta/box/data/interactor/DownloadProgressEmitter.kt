/*
 * Writes one fixed progress value into the interactor's progress flow each time emit runs.
 */
package com.meta.box.data.interactor

internal class DownloadProgressEmitter(
    private val interactor: UniGameStatusInteractor,
    private val progress: Float,
) {
    fun emit() {
        interactor.progressFlow.value = progress
    }
}
