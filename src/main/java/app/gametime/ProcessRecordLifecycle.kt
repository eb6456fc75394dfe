/*
 * Tracks whether the current process has a live activity and keeps its process record in
 * ProcessStatusInteractor up to date. A counter goes up in the pre-destroyed callback and down in
 * post-destroyed. Only its 0-to-1 and 1-to-0 edges call updateCurrentProcess. The low-memory
 * callback rewrites this process's stored record.
 */
package app.gametime

import android.app.Activity
import android.app.Application
import android.os.Process
import app.delegate.AppRuntime
import logging.Logger2
import com.meta.box.data.interactor.ProcessIdMatcher
import com.meta.box.data.interactor.ProcessStatusInteractor
import org.koin.core.context.GlobalContext

class ProcessRecordLifecycle : ActivityLifecycleBase() {

    /**
     * Never below zero, so an extra decrement cannot leave it negative and hold back the next true
     * update.
     */
    private var activeCount = 0
    /**
     * Resolved from Koin on first use, not at construction.
     */
    private val interactorLazy = lazy { GlobalContext.get().get<ProcessStatusInteractor>() }

    override fun onActivityPreCreated(activity: Activity, stage: AppRuntime.ActivityStage) {
        Logger2.d("ProcessRecordLifecycle onActivityAll:${stage.name}")
    }

    override fun onActivityPreDestroyed(activity: Activity) {
        activeCount++
        Logger2.d("ProcessRecordLifecycle onActivityStarted:$activeCount")
        // Only the first count marks the process: going from 0 to 1 sends true, and going from 1
        // to 2 does nothing.
        if (activeCount == 1) {
            interactorLazy.value.updateCurrentProcess(true)
        }
    }

    override fun onActivityPostDestroyed(activity: Activity) {
        activeCount = (activeCount - 1).coerceAtLeast(0)
        Logger2.d("ProcessRecordLifecycle onActivityStopped:${activeCount}")
        if (activeCount == 0) {
            interactorLazy.value.updateCurrentProcess(false)
        }
    }

    override fun onApplicationLowMemory(application: Application) {
        interactorLazy.value.apply {
            val name = application.packageName
            val pid = Process.myPid()
            // Returns without writing anything when no record exists for this pid.
            val state = getProcessStateById(pid) ?: return
            // Record the package name as an alias of the current process
            val updated = state.copy(
                processNameAlias = (listOf(name) + state.processNameAlias).distinct(),
            )
            // Copies the stored list, drops every entry matching this pid and appends the new one,
            // so the pid ends with one record at the end; its aliases [a, name] would become
            // [name, a].
            val newList = ArrayList(getProcessRecords()).apply {
                removeAll(ProcessIdMatcher(pid))
                add(updated)
            }
            saveProcessRecords(newList)
        }
    }
}
