package com.meta.box.data.interactor

import android.content.Context
import android.util.LruCache
import assist.AssistBridge
import com.meta.box.data.model.game.Extra
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.UIState
import com.meta.box.data.model.game.UpdatePackageType
import download.ArchiveDownloadCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import app.delegate.AppRuntime
import util.MutableValueFlow
import util.PackageUtil
import java.io.File

class UniGameStatusInteractor(
    private val context: Context,
    private val scope: CoroutineScope
) {

    // 游戏状态流
    private val stateFlows = LruCache<Any, Pair<MutableValueFlow<UIState>, Any?>>(Int.MAX_VALUE)

    // 下载/安装流
    private val downloadFlows = LruCache<Any, Pair<MutableValueFlow<UIState>, Any?>>(Int.MAX_VALUE)

    private val extras = mutableMapOf<String, Extra>()

    /**
     * A null entity returns false. Only the first matching install branch is checked. Example:
     * target 12 and installed 10 gives true, while target 0 always gives false.
     */
    private suspend fun isNeedUpdate(entity: MetaAppInfoEntity?): Boolean {
        entity ?: return false
        return withContext(Dispatchers.IO) {
            var needUpdate = false
            val tmbPackage = entity.packageName

            if (entity.isInstallSystem &&
                PackageUtil.isInstalled(context, tmbPackage)
            ) {
                val tmbVersion = entity.appVersionCode
                val local = PackageUtil.getVersionCode(context, tmbPackage)
                needUpdate = (tmbVersion > 0) && (tmbVersion > local)
                Logger2.tag("UniGameStatusInteractor")
                Logger2.d("update install system, needUpdate:%s, target:%s, installed:%s", needUpdate, tmbVersion, local)
            }
            else if (entity.isVirtual &&
                AppRuntime.isInstalled(tmbPackage)
            ) {
                val local = AppRuntime.getAppManager().getApkHash(tmbPackage)
                needUpdate = entity.isNeedUpdate(local)
                Logger2.tag("UniGameStatusInteractor")
                Logger2.d("update install va, needUpdate:%s, installed:%s, target:%s", needUpdate, local, entity.remoteCentralDirectorySHA1)
            }
            else if (entity.isVirtualAssist &&
                AssistBridge.getBridge().isInstalled(tmbPackage)
            ) {
                val target = entity.remoteCentralDirectorySHA1
                // With no remote hash there is nothing to compare, so this returns false before
                // reading the local hash.
                if (target.isNullOrEmpty()) {
                    Logger2.tag("UniGameStatusInteractor")
                    Logger2.d("update install va 64,  centralDirectorySHA164 is null or empty")
                    return@withContext false
                }
                val local = AssistBridge.getBridge().getApkHash(tmbPackage)
                needUpdate = entity.isNeedUpdate(local)
                Logger2.tag("UniGameStatusInteractor")
                Logger2.d("update install va 64, needUpdate:%s, installed:%s, target:%s", needUpdate, local, entity.remoteCentralDirectorySHA1)
            }
            needUpdate
        }
    }

    // 下载安装相关状态监听
    private inner class StatusListener : ArchiveDownloadCallback {

        // {infoEntity.id}
        private val activeIds = mutableSetOf<String>()

        override fun onSucceed(type: Int, infoEntity: MetaAppInfoEntity, apkFile: File) {
            Logger2.tag("UniGameStatusInteractor")
            Logger2.d("onSucceed packageName:${infoEntity.packageName} type:$type")
            activeIds.remove(infoEntity.id)
            scope.launch {
                // Removing the Extra here ends its lifetime with the download. Every access to
                // extras locks on it because callbacks and launched coroutines both touch it.
                val extra = synchronized(extras) {
                    extras.remove(infoEntity.id)?: Extra()
                }
                // If the package still needs an update after install, the state stays Playable
                // instead of Injected.
                if (isNeedUpdate(infoEntity)) {
                    getFlow(infoEntity.packageName).emit(UIState.Playable(infoEntity, arrayOf(true, true), extra))
                } else {
                    getFlow(infoEntity.packageName).emit(UIState.Injected(infoEntity.packageName, extra))
                }
            }
        }

        override fun onFailed(infoEntity: MetaAppInfoEntity, status: Long, type: Int) {
            Logger2.tag("UniGameStatusInteractor")
            Logger2.d("onFailed packageName:${infoEntity.packageName} type:$type")
            activeIds.remove(infoEntity.id)
            scope.launch {
                val flow = getFlow(infoEntity.packageName)
                val extra = synchronized(extras) {
                    extras.remove(infoEntity.id)?: Extra()
                }
                // Cancellation and unknown errors both return to Ready so the download button can
                // start again.
                when (status) {
                    GameDownloaderInteractor.ERROR_CANCELLED -> {
                        flow.emit(UIState.Ready(infoEntity, extra))
                    }
                    GameDownloaderInteractor.ERROR_INSTALLED -> {
                        if (extra.updateCheck) {
                            flow.emit(UIState.Playable(infoEntity, arrayOf(true, false), extra))
                        } else {
                            flow.emit(UIState.Injected(infoEntity.packageName, extra))
                        }
                    }
                    else -> {
                        //下载错误统一设置成未下载状态，点击后续下载按钮。
                        flow.emit(UIState.Ready(infoEntity, extra))
                    }
                }
            }
        }

        override fun onProgress(infoEntity: MetaAppInfoEntity, progress: Float, type: Int) {
            Logger2.tag("UniGameStatusInteractor")
            Logger2.d("onProgress packageName:${infoEntity.packageName} percent:$progress")
            // Progress is only forwarded between onStart and onSucceed/onFailed, so late progress
            // callbacks cannot overwrite a final state.
            if (activeIds.contains(infoEntity.id)) {
                scope.launch {
                    val flow = getFlow(infoEntity.packageName)
                    val extra = synchronized(extras) {
                        extras.get(infoEntity.id)?: Extra()
                    }
                    flow.emit(UIState.Downloading(infoEntity, extra, progress, progress))
                }
            }
        }

        override fun onStart(infoEntity: MetaAppInfoEntity, type: Int) {
            Logger2.tag("UniGameStatusInteractor")
            Logger2.d("onStart packageName:${infoEntity.packageName} type:$type")
            activeIds += infoEntity.id
            // The Extra is stored before any progress arrives, so progress and finish callbacks
            // read the same one. Each reader falls back to a default Extra when none is stored.
            synchronized(extras) {
                extras.put(infoEntity.id, Extra(type == 1))
            }
        }

        override fun onPause(infoEntity: MetaAppInfoEntity, reason: Int) {
            scope.launch {
                getFlow(infoEntity.packageName).let { flow ->
                    val state = flow.value
                    // Only states that carry an Extra become Paused. Other states, such as
                    // Loading, are left as they are.
                    if (state is UIState.FullDataState) {
                        flow.emit(UIState.Paused(infoEntity, state.extra))
                    }
                }
            }
        }
    }

    private inner class ProgressCollector : FlowCollector<Float> {
        override suspend fun emit(value: Float) {
            val downloads = downloadFlows.snapshot()
            val states = stateFlows.snapshot()
            downloads.entries.forEach {
                val state = it.value.first.value
                if (state is UIState.FullDataState && state.app.isTsGame) {
                    // Snapshots let the loop run over stable copies. Only TS games whose gid
                    // already has a state flow receive the shared progress value.
                    if (states.containsKey(state.id.gid)) {
                        getFlow(state.id).emit(UIState.Downloading(state.app, progress = value, realProgress = value))
                    }
                }
            }
        }
    }

    /**
     * Passes on only UpdateNeeded values and drops everything else.
     */
    private class FilterIsInstanceFlow(private val flow: Flow<Any?>) : Flow<Any?> {

        private class FilterIsInstanceCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?>{
            override suspend fun emit(value: Any?) {
                if (value is UIState.UpdateNeeded) {
                    collector.emit(value)
                }
            }
        }

        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(FilterIsInstanceCollector(collector))
        }
    }

    private class UpdateNeededFlow(private val flow: Flow<Any?>) : Flow<UIState.UpdateNeeded> {

        private class UpdateNeededFilter(private val collector: FlowCollector<UIState.UpdateNeeded>) : FlowCollector<Any?>{
            override suspend fun emit(value: Any?) {
                // The cast throws on any value that is not UpdateNeeded, including null, so the
                // upstream must already be filtered (for example by FilterIsInstanceFlow). Only
                // FullPackage updates pass.
                val it = value as UIState.UpdateNeeded
                if (it.updatePackageType is UpdatePackageType.FullPackage) {
                    collector.emit(it)
                }
            }
        }

        override suspend fun collect(collector: FlowCollector<UIState.UpdateNeeded>) {
            flow.collect(UpdateNeededFilter(collector))
        }
    }

    /**
     * An unknown key gets a new flow that starts at Loading and is stored, so later emits and
     * collectors share it.
     */
    private fun getFlow(id: Any): MutableValueFlow<UIState> {
        return stateFlows.get(id)?.first ?: MutableValueFlow<UIState>(UIState.Loading).also {
            stateFlows.put(id, it to null)
        }
    }
}
