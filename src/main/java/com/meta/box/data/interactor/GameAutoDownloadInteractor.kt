/*
 * Listens to the game downloader from construction on and keeps a saved list of active downloads
 * in the key-value store. For downloadType 0, each start, failure or user-stopped interception
 * rewrites that list on an IO coroutine. A success is passed, for every type, to
 * SucceededCoroutine. All these rewrites run under one mutex, so they read, change and save the
 * list one after another. triggerAutoDownload resumes the saved list once, and downloadEvents
 * carries what the tip UI observes.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.download.ActiveDownloadTask
import com.meta.box.data.model.game.MetaAppInfoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.kv.MetaKVStore
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

class GameAutoDownloadInteractor(
    val metaKV: MetaKVStore,
    gameDownloaderInteractor: GameDownloaderInteractor,
    val uniGameStatusInteractor: UniGameStatusInteractor,
    val settingProvider: MetaKvHolder,
) {
    /**
     * MainScope runs on the main dispatcher, so each callback below switches to Dispatchers.IO for
     * storage work.
     */
    val scope by lazy { MainScope() }
    val downloadEvents = MutableSharedFlow<Any>()
    /**
     * Set on the first trigger and never cleared, so auto-download resumes at most once for each
     * instance.
     */
    val initialized = AtomicBoolean(false)
    /**
     * Serializes the read-modify-write of the stored task list, so callbacks that arrive close
     * together cannot overwrite one another's changes.
     */
    private val taskListMutex = Mutex()

    init {
        gameDownloaderInteractor.addDownloadListener(object : GameDownloaderInteractor.DownloadListener {
            override fun onSucceed(
                downloadType: Int,
                infoEntity: MetaAppInfoEntity,
                apkFile: File
            ) {
                super.onSucceed(downloadType, infoEntity, apkFile)
                Timber.d("GameAutoDownloadInteractor onSucceed packageName:${infoEntity.packageName} type:$downloadType")
                scope.launch(Dispatchers.IO) {
                    taskListMutex.withLock {
                        // Runs inside the mutex, so success handling never overlaps a list rewrite
                        // from another callback.
                        SucceededCoroutine(downloadType, this@GameAutoDownloadInteractor, infoEntity).invokeSuspend()
                    }
                }
            }

            override fun onFailed(
                infoEntity: MetaAppInfoEntity,
                errorCode: Long,
                downloadType: Int
            ) {
                val packageName = infoEntity.packageName
                Timber.d("GameAutoDownloadInteractor onFailed packageName:$packageName type:$downloadType")

                scope.launch(Dispatchers.IO) {
                    // Other download types only log, and the stored list is left as it is.
                    if (downloadType == 0) taskListMutex.withLock {
                        val taskList = metaKV.downloadKV.getActiveDownloadTaskList()
                            .toMutableList()
                        taskList.removeIf { it.app.packageName == packageName }
                        metaKV.downloadKV.saveActiveDownloadTaskList(taskList)
                    }
                }
            }

            override fun onStart(infoEntity: MetaAppInfoEntity, downloadType: Int) {
                val packageName = infoEntity.packageName
                Timber.d("GameAutoDownloadInteractor onStart packageName:$packageName type:$downloadType")

                scope.launch(Dispatchers.IO) {
                    if (downloadType == 0) taskListMutex.withLock {
                        val taskList = metaKV.downloadKV.getActiveDownloadTaskList()
                            .toMutableList()
                        // Removing the old entry before inserting keeps one entry per package. The
                        // new entry goes to index 0, so the most recently started download comes
                        // first.
                        taskList.removeIf { it.app.packageName == packageName }
                        val bean = metaKV.analyticKV.getDownloadResIdBean(packageName)
                        val task = ActiveDownloadTask(infoEntity, bean, downloadType)
                        taskList.add(0, task)
                        metaKV.downloadKV.saveActiveDownloadTaskList(taskList)
                    }
                }
            }

            override fun onIntercept(infoEntity: MetaAppInfoEntity, downloadType: Int) {
                scope.launch(Dispatchers.IO) {
                    // The per-package flag is read straight from MMKV. It defaults to false, which
                    // keeps the entry in the list.
                    val stoppedByUser = metaKV.downloadKV
                        .mmkv.getBoolean("key_download_stop_by_user_prefix_${infoEntity.packageName}", false)
                    Timber.d("GameAutoDownloadInteractor onIntercept packageName:${infoEntity.packageName} stoppedByUser:$stoppedByUser")
                    // An interception that the user did not cause leaves the task stored, so it
                    // can be resumed later.
                    if (downloadType == 0 && stoppedByUser) taskListMutex.withLock {
                        val taskList = metaKV.downloadKV.getActiveDownloadTaskList()
                            .toMutableList()
                        taskList.removeIf { it.app.packageName == infoEntity.packageName }
                        metaKV.downloadKV.saveActiveDownloadTaskList(taskList)
                    }
                }
            }
        })
    }

    /**
     * Resumes the saved unfinished downloads, once per process: the first one starts at once and
     * is announced on downloadEvents, the others are queued.
     */
    fun triggerAutoDownload() {
        // compareAndSet lets only the first caller on any thread go on, and later calls return at
        // once.
        if (!initialized.compareAndSet(false, true)) return
        scope.launch {
            AutoDownloadTriggerCoroutine(this@GameAutoDownloadInteractor).run()
        }
    }

    /** Takes the auto-download tip down (anything but a MetaAppInfoEvent hides it). */
    suspend fun emitStart() {
        // With no buffer, emit waits for every current collector to take the value and drops it if
        // none is subscribed.
        downloadEvents.emit(IdleInteractorState.INSTANCE)
    }
}
