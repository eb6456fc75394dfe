/*
 * Runs a block after the engine is up, in processes that must wait for it.
 * AppRuntime.runOnMetaCore makes one per call on the IO dispatcher; when isInVirtualEnv is true
 * and the engine has not started, run initializes resources, starts the engine and blocks on
 * readyCondition first.
 */
package app.delegate

import android.util.Log
import app.loader.StartupManager
import logging.Logger2

internal class RunOnInitCompleteContinuation(
    private val block: suspend () -> Any?
) {

    suspend fun run(): Any? {
        // 1 是否阻塞等待某个资源
        val blockWaitRef = booleanArrayOf(false)
        if (!StartupManager.engineStarted && AppRuntime.instance.isInVirtualEnv()) {
            // Locking on StartupManager and re-checking engineStarted lets one caller start the
            // engine while the others wait for the lock.
            synchronized(StartupManager) {
                if (!StartupManager.engineStarted) {
                    if (!StartupManager.resourcesInited) {
                        blockWaitRef[0] = true
                        StartupManager.initResources()
                    }
                    if (!StartupManager.engineStarted) {
                        blockWaitRef[0] = true
                        StartupManager.startEngine()
                        if (!StartupManager.engineStarted) {
                            StartupManager.readyCondition.block() //等待
                        }
                    }
                }
            }
            // Only calls that did the waiting log.
            if (blockWaitRef[0]) {
                Logger2.tree.log("blockWaitInitRun ${AppRuntime.processType} \n ${Log.getStackTraceString(RuntimeException("blockWaitInitRun"))}")
            }
        }
        val result = block()
        if (blockWaitRef[0]) {
            Logger2.tree.log("blockWaitInitRun ${AppRuntime.processType} return $result")
        }
        return result
    }
}
