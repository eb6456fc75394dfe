/*
 * Receives each assist service emitted by the client flow and registers this process's host and
 * download callbacks on it. The process name, debug mode and callbacks come from the owning
 * AssistInit. An exception from either registration is caught and logged, so collection of later
 * emissions continues.
 */
package com.meta.box.app.initialize

import com.meta.box.assist.library.service.IAssistService
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class AssistServiceCollector(
    private val owner: AssistInit,
) : FlowCollector<IAssistService?> {

    override suspend fun emit(value: IAssistService?) {
        Timber.d("collect client flow $value")
        // A null emission skips the whole block, and nothing is logged as a failure.
        value?.runCatching {
            addHostServer(
                android.os.Process.myPid(),
                owner.processName,
                owner.debugMode,
                owner.hostCallback
            )
            // Runs only if addHostServer returned without throwing; otherwise the failure handler
            // logs and this call is skipped.
            addDownloadCallback(
                android.os.Process.myPid(),
                owner.processName,
                owner.debugMode,
                owner.downloadCallback
            )
            Timber.d("collect add callback succeed")
        }?.onFailure {
            Timber.e(it, "collect add callback failed")
        }
    }
}
