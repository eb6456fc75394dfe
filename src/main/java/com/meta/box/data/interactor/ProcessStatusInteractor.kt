/*
 * Keeps the list of running process records as JSON in the local key-value store, read through
 * getProcessRecords and written through saveProcessRecords. addProcessRecord and
 * updateCurrentProcess each read the whole list, change it and write it back. Any record that
 * getProcessRecords filters out is therefore also dropped from storage on the next write.
 * isMainProcess reads processType, so processType must be assigned first.
 */
package com.meta.box.data.interactor

import android.app.Application
import android.os.Process
import com.meta.box.app.initialize.ProcessTag
import com.meta.box.data.model.ProcessState
import com.meta.box.util.GsonUtil
import app.kv.MetaKVStore
import app.process.DescriptorNode
import timber.log.Timber

class ProcessStatusInteractor(
    private val app: Application,
    private val metaKv: MetaKVStore,
) {
    lateinit var processType: DescriptorNode

    /**
     * Evaluated once on first access, so a later change to processType does not change it, and
     * reading it before processType is set throws.
     */
    val isMainProcess by lazy {
        processType == ProcessTag.VA_P
    }

    fun addProcessRecord(
        name: String,
        type: DescriptorNode,
        isMainProcess: Boolean = false,
        processId: Int = Process.myPid(),
    ) {
        val oldProcesses = getProcessRecords()
        // The new record is put at the front, and no existing record with the same processId is
        // removed.
        val newProcesses = listOf(ProcessState(processId, name, type, isMainProcess)) + oldProcesses
        saveProcessRecords(newProcesses)
    }

    fun updateCurrentProcess(isMainProcess: Boolean) {
        val processId = Process.myPid()
        // Does nothing when no stored record has the current pid.
        getProcessStateById(processId)?.let {
            val new = it.copy(foreground = isMainProcess)
            val oldProcesses = getProcessRecords().toMutableList()
            // Removes every record with this pid, including duplicates, and the updated one is
            // appended at the end.
            oldProcesses.removeAll { it.processId == processId }
            oldProcesses.add(new)
            saveProcessRecords(oldProcesses)
        }
    }

    fun getProcessRecords(): ArrayList<ProcessState> {
        // A parse failure yields null, which becomes an empty list below.
        val records = runCatching {
            GsonUtil.gsonSafeParseCollection<List<ProcessState>>(metaKv.localKvStore.runningProcess)
        }.getOrNull()
        return ArrayList(records.orEmpty()).apply {
            // Drops records whose name has the form expected for their type: a VA_G record named
            // like "x:game" or an SNPE one like "x:snpe", or a VA_P record named exactly as the
            // app package. Other types are always kept.
            removeAll {
                when (it.processType) {
                    ProcessTag.VA_G -> it.processName.endsWith(":game")
                    ProcessTag.SNPE -> it.processName.endsWith(":snpe")
                    ProcessTag.VA_P -> app.packageName == it.processName
                    else -> false
                }
            }
        }
    }

    fun getProcessStateById(id: Int): ProcessState? {
        return getProcessRecords().find {
            it.processId == id
        }
    }

    fun saveProcessRecords(processes: List<ProcessState>): Boolean {
        Timber.d("saveProcessRecords $processes")
        return runCatching {
            metaKv.localKvStore.runningProcess = GsonUtil.safeToJson(processes, "[]")
            true
        }.getOrElse {
            false
        }
    }

}
