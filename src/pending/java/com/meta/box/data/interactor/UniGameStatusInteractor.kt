package com.meta.box.data.interactor

import android.content.Context
import android.util.LruCache
import assist.AssistBridge
import com.meta.box.data.model.game.Extra
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.UIState
import com.meta.box.data.model.game.UpdatePackageType
import com.meta.box.data.interactor.GameDownloaderInteractor.DownloadListener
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
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.data.model.game.Identity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class UniGameStatusInteractor(
    val context: Context,
    val scope: CoroutineScope
) {

    // 游戏状态流
    val stateFlows = LruCache<Any, Pair<MutableValueFlow<UIState>, Any?>>(Int.MAX_VALUE)

    // 下载/安装流
    private val downloadFlows = LruCache<Any, Pair<MutableValueFlow<UIState>, Any?>>(Int.MAX_VALUE)

    private val extras = mutableMapOf<String, Extra>()

    /**
     * A null entity returns false. Only the first matching install branch is checked. Example:
     * target 12 and installed 10 gives true, while target 0 always gives false.
     */
    suspend fun isNeedUpdate(entity: MetaAppInfoEntity?): Boolean {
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
    private inner class StatusListener : DownloadListener {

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

        override fun onIntercept(infoEntity: MetaAppInfoEntity, reason: Int) {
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


    /**
     * StateFlow drops a value equal to its current one, so repeating a state wakes no collector.
     */
    private val uiState = MutableStateFlow<UIState?>(null)
    private val subscribeState = MutableStateFlow<UIState?>(null)

    // An entry's job is cancelled once the entry leaves the cache
    private val interactorCache = object : androidx.collection.LruCache<Identity, Pair<Any, Job>>(32) {
        // LruCache also calls this when put replaces a value under the same key, so the replaced
        // pair's job is cancelled too.
        override fun entryRemoved(
                evicted: Boolean,
                key: Identity,
                oldValue: Pair<Any, Job>,
                newValue: Pair<Any, Job>?
        ) {
            oldValue.second.cancel(null)
        }
    }

    /**
     * With no replay or buffer, emit waits for every subscriber, and with none subscribed the
     * value is dropped.
     */
    private val statusEvents = MutableSharedFlow<UIState>()

    /**
     * Every game's state as it is emitted (see StatusLogCollector); collectors see only states
     * emitted while they collect.
     */
    fun statusFlow(): Flow<UIState> = statusEvents

    // Update related states go to subscribeState, the state to show goes to uiState
    inner class UiStateCollector : FlowCollector<UIState> {

        override suspend fun emit(value: UIState) {
            emitState(value)
        }

        private suspend fun emitState(uIState: UIState) {
            when (uIState) {
                is UIState.FetchingGameSubscribeStatus -> {
                    // Each branch updates subscribeState before uiState, so a uiState collector
                    // already sees the matching update state.
                    subscribeState.emit(UIState.None(uIState.id.gid, uIState.id.pkg))
                    uiState.emit(uIState)
                }

                is UIState.FetchedGameSubscribeStatus -> {
                    subscribeState.emit(UIState.None(uIState.id.gid, uIState.id.pkg))
                    uiState.emit(uIState)
                }

                is UIState.SelectUpdate -> {
                    subscribeState.emit(uIState)
                    // An optional update keeps the game shown as installed.
                    uiState.emit(UIState.Installed(uIState.app, Extra(false)))
                }

                is UIState.MandatoryUpdate -> {
                    subscribeState.emit(uIState)
                    // A mandatory update clears the shown state.
                    uiState.emit(UIState.None(uIState.id.gid, uIState.id.pkg))
                }

                is UIState.Installed -> {
                    // A finished update clears the update state and re-shows the app as plain
                    // Installed.
                    if (uIState.extra?.isUpdate == true) {
                        subscribeState.emit(UIState.None(uIState.id.gid, uIState.id.pkg))
                        uiState.emit(UIState.Installed(uIState.app, Extra(false)))
                    } else {
                        uiState.emit(uIState)
                    }
                }

                is UIState.UpdatePackDownload -> {
                    subscribeState.emit(uIState)
                    if (uIState.app.isSelectUpdate) {
                        uiState.emit(UIState.Installed(uIState.app, Extra(false)))
                    } else {
                        uiState.emit(
                                UIState.None(uIState.app.id, uIState.app.packageName, Extra(false))
                        )
                    }
                }

                is UIState.UpdateInstalling -> {
                    subscribeState.emit(uIState)
                    uiState.emit(UIState.None(uIState.id.gid, uIState.id.pkg))
                }

                else -> {
                    // States flagged as updates go only to subscribeState and leave the shown
                    // state unchanged.
                    if (uIState.extra?.isUpdate == true) {
                        subscribeState.emit(uIState)
                    } else {
                        uiState.emit(uIState)
                    }
                }
            }
        }

    }

    private inner class StatusLogCollector(private val identity: Identity) : FlowCollector<UIState> {
        override suspend fun emit(value: UIState) {
            emitAndLog(value)
        }

        private suspend fun emitAndLog(uiState: UIState) {
            // Logging happens only after every subscriber has taken the event.
            statusEvents.emit(uiState)
            val logger = Timber.Forest
            logger.tag("UIStateDebug")
            logger.d("emit[id=$identity] $uiState")
        }
    }

    private class InvokeOnCompletionLogger(private val identity: Identity) : (Throwable?) -> Unit {
        override fun invoke(p1: Throwable?) {
            val logger = Timber.Forest
            logger.tag("UIStateDebug")
            logger.d("invokeOnCompletion[id=$identity]")
        }
    }

    private class SubscribeStatusCollector(
            private val uiStateCollector: xr.n1_2<UIState>,
            private val entity: MetaAppInfoEntity
    ) : FlowCollector<DataResult<ChoiceGameInfo>> {

        override suspend fun emit(value: DataResult<ChoiceGameInfo>) {
            // A failed result or missing data counts as not subscribed.
            val map = value.takeIf { it.isSuccess }?.data?.isGameSubscribed
            uiStateCollector.emit(UIState.FetchedGameSubscribeStatus(entity, map == true))
        }
    }

    private class ResolveServiceAFunction(private val koinScope: org.koin.core.scope.Scope) :
        Function0<SubscribedGamePreloader?> {
        /**
         * Resolved on every call, and the result may be null.
         */
        override fun invoke(): SubscribedGamePreloader? {
            return koinScope.get(SubscribedGamePreloader::class)
        }
    }

    private class ResolveServiceBFunction(private val koinScope: org.koin.core.scope.Scope) :
        Function0<EmulatorGameInteractor?> {
        override fun invoke(): EmulatorGameInteractor? =
                koinScope.get(EmulatorGameInteractor::class)
    }

    private object DefaultInstanceFactory : Function0<rh.y_2> {
        override fun invoke(): rh.y_2 {
            // Each call returns a new instance.
            return rh.y_2()
        }
    }
}
