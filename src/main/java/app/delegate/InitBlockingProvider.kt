/*
 * Returns the ads broadcast filter value, first making sure the startup engine is running when
 * called inside the virtual environment. Flags on StartupManager are rechecked under a lock on it,
 * then resources are initialized, the engine started and, if needed, readyCondition awaited, with
 * logging only when this call did startup work.
 */
package app.delegate

import android.util.Log
import core.meta.metaapp.common.G.constant.BroadcastFilter
import logging.Logger2
import app.loader.StartupManager

/**
 * 需要时阻塞等待初始化完成，然后返回广告广播过滤器
 */
class InitBlockingProvider : ValueProvider {

    override fun getValue(): String {
        var needLog = false
        // The unlocked check lets calls after startup skip the lock.
        if (!StartupManager.engineStarted && AppRuntime.isInVirtualEnv()) {
            synchronized(StartupManager) {
                // Recheck under the lock, since another thread may have finished startup
                // meanwhile.
                if (!StartupManager.engineStarted) {
                    needLog = true
                    var resourcesInitedNow = false
                    if (!StartupManager.resourcesInited) {
                        StartupManager.initResources()
                        resourcesInitedNow = true
                    }
                    // initResources may itself set engineStarted, so logging then depends only on
                    // whether this call ran it.
                    if (!StartupManager.engineStarted) {
                        StartupManager.startEngine()
                        if (!StartupManager.engineStarted) {
                            // startEngine can return before the engine is up, so this thread waits
                            // while still holding the lock.
                            StartupManager.readyCondition.block()
                        }
                    } else {
                        needLog = resourcesInitedNow
                    }
                }
            }
            if (needLog) {
                Logger2.log(buildString {
                    append("blockWaitInitRun ")
                    append(AppRuntime.processType)
                    append(" \n ")
                    append(Log.getStackTraceString(RuntimeException("blockWaitInitRun")))
                })
            }
        }
        val result = BroadcastFilter.ADS_BROADCAST_FILTER
        if (needLog) {
            Logger2.log(buildString {
                append("blockWaitInitRun ")
                append(AppRuntime.processType)
                append(" return ")
                append(result)
            })
        }
        return result
    }
}
