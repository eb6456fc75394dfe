/*
 * Reads the saved list of active download tasks on the IO dispatcher and passes each one back to
 * the game status interactor for download. Packages whose stopped-by-user flag is set are not
 * passed on. Only the entry at index 0 also emits a download event and, after a 3-second delay,
 * calls emitStart.
 */
package com.meta.box.data.interactor

import com.meta.box.function.analytics.resid.ResIdBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class AutoDownloadTriggerCoroutine(
    private val interactor: GameAutoDownloadInteractor,
) {
    suspend fun run() {
        val activeDownloadTaskList = withContext(Dispatchers.IO) {
            interactor.metaKV.downloadKV.getActiveDownloadTaskList()
        }
        Timber.d("GameAutoDownloadInteractor triggerAutoDownload activeDownloadTaskList:${activeDownloadTaskList.map { it.app.packageName }}")
        // With three tasks the indices run 2, 1, 0, so the entry at index 0 is submitted last and
        // is the only one with immediately = true.
        for (index in activeDownloadTaskList.indices.reversed()) {
            val activeDownloadTask = activeDownloadTaskList[index]
            // tasks are walked from the end; only the first one in the list starts right away
            val immediately = index == 0
            val gameInfo = activeDownloadTask.app
            val metaKV = interactor.metaKV.downloadKV
            val packageName = gameInfo.packageName
            val mmkvKey = "key_download_stop_by_user_prefix_$packageName"
            // The flag defaults to false when no value was stored for this package, so the task is
            // downloaded again.
            val isStoppedByUser = metaKV.mmkv.getBoolean(mmkvKey, false)
            Timber.d("GameAutoDownloadInteractor download:${activeDownloadTask.app.packageName} immediately:$immediately isStoppedByUser:$isStoppedByUser")
            if (isStoppedByUser) {
                withContext(Dispatchers.IO) {
                    val activeTasks = interactor.metaKV.downloadKV.getActiveDownloadTaskList().toMutableList()
                    activeTasks.removeIf { it.app.packageName == activeDownloadTask.app.packageName }
                }
            } else {
                // A missing resIdBean becomes a default ResIdBean, so downloadGame always gets a
                // non-null value.
                val resIdBean = activeDownloadTask.resIdBean ?: ResIdBean()
                // Only type 1 counts as an update; any other value is a plain download.
                val isUpdate = activeDownloadTask.type == 1
                interactor.uniGameStatusInteractor.downloadGame(
                    gameInfo,
                    isUpdate,
                    resIdBean,
                    immediately,
                )
                if (immediately) {
                    interactor.downloadEvents.emit(MetaAppInfoEvent(gameInfo))
                    // This is launched on the interactor's scope and not awaited, so run() returns
                    // without waiting the 3000 ms before emitStart.
                    interactor.scope.launch {
                        delay(3000)
                        interactor.emitStart()
                    }
                }
            }
        }
    }
}
