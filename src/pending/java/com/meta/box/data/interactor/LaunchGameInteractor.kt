package com.meta.box.data.interactor

import android.content.Context
import app.util2.AppUtils
import assist.AssistPlugin
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.game.LaunchReference
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.metaverse.KoinHolder
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.LogMessageUtil
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import app.kv.MetaKVStore as MetaKeyValueStore
import game.launch.AsyncPreloadInterceptor
import game.launch.LaunchGameAdsHandler
import game.launch.LaunchLoginHandler
import game.launch.LaunchRecordInterceptor
import game.launch.LaunchStatsHandler
import launcher.MetaKVInterceptor
import game.launch.ScopedInterceptor
import launchflow.FilterableInterceptor
import app.flow.InterceptorParams
import launchflow.InterceptorResult
import app.flow.LaunchOptions
import app.flow.Outcome
import app.flow.ProcessResult
import launchflow.ProcessorContext
import launchflow.TransmissionInterceptor
import logging.Logger2
import mgsutil.MgsMessageHandler
import repository.GameRepository
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.measureTime

class LaunchGameInteractor(
    val metaRepository: GameRepository,
    metaKV: MetaKeyValueStore,
    userPrivilegeInteractor: UserPrivilegeInteractor,
    accountInteractor: AccountInteractor,
) {

    /**
     * Resolved from Koin on first use. If Koin has not been started, this throws
     * IllegalStateException at that point rather than at construction.
     */
    private val appDatabase: Lazy<AppDatabase> = lazy {
        val koin = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
        koin.get<AppDatabase>()
    }
    val metaService: Lazy<EmulatorGameInteractor> = lazy {
        val koin = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
        koin.get<EmulatorGameInteractor>()
    }

    private val processors = ArrayList<TransmissionInterceptor>()

    private val interceptors = ArrayList<TransmissionInterceptor>()

    private val lastLaunchReference = AtomicReference<LaunchReference>()

    val launchingGames = mutableMapOf<Long, InterceptorParams>()

    /**
     * This order is the order in which sync, query and submit run, after any processors. Filtered
     * entries take part only when their predicate matches the launched app.
     */
    init {
        interceptors.add(LaunchLoginHandler(accountInteractor))
        interceptors.add(AsyncPreloadInterceptor)
        interceptors.add(MgsMessageHandler.filterBy(ScopedInterceptor, INSTALL_SYSTEM_FILTER))
        val recordInterceptor = LaunchRecordInterceptor
        interceptors.add(MgsMessageHandler.filterBy(recordInterceptor, VIRTUAL_FILTER))
        interceptors.add(MgsMessageHandler.filterBy(LaunchGameAdsHandler(userPrivilegeInteractor, metaKV), VIRTUAL_FILTER))
        interceptors.add(MgsMessageHandler.filterBy(MetaKVInterceptor(metaKV), VIRTUAL_FILTER))
        interceptors.add(LaunchStatsHandler(metaKV))
    }

    /**
     * Returns true or null, never false. It is true when the bridge reports the package installed
     * locally. Otherwise it is true only when the stored app info is a virtual-assist entry and
     * the remote bridge reports it installed.
     */
    suspend fun checkVirtualAssistInstalled(packageName: String, isTriggerLaunchGame: Boolean): Boolean? {
        if (AssistPlugin.getBridge().isInstalled(packageName)) {
            return true
        }
        // Without a launch trigger and with no client connected, it skips the database and remote
        // lookups.
        if (!isTriggerLaunchGame && (AssistPlugin.getBridge().clientFlow.value == null)) {
            return null
        }
        val metaAppInfoEntity = appDatabase.value.getAppInfoDao().queryByPackageName(packageName)
        val logger = Logger2
        logger.logInfo("info:$metaAppInfoEntity")
        logger.logInfo("isGameInstallAssist " + metaAppInfoEntity?.isVirtualAssist())
        val isInstalledByRemote = AssistPlugin.getBridge().isInstalledByRemote(packageName)
        logger.logInfo("isInstalledByRemote $isInstalledByRemote")
        return if (metaAppInfoEntity == null || !metaAppInfoEntity.isVirtualAssist()) {
            null
        } else {
            if (AssistPlugin.getBridge().isInstalledByRemote(packageName)) {
                true
            } else {
                null
            }
        }
    }

    suspend fun checkGameStatus(packageName: String): Boolean =
        withContext(Dispatchers.IO) {
            val installed = AssistPlugin.getBridge().isInstalled(packageName)
            installed
        }

    private suspend fun initGameAssist(
        context: Context,
        packageName: String,
        host: String
    ): String {
        return withContext(Dispatchers.IO) {
            val result = AssistPlugin.getBridge().initGame(context, packageName, host)
            result
        }
    }

    suspend fun launchGame(
        context: Context,
        metaAppInfoEntity: MetaAppInfoEntity,
        resIdBean: ResIdBean,
        options: LaunchOptions = LaunchOptions.DEFAULT
    ): ProcessResult {
        val params = InterceptorParams(context, metaAppInfoEntity, resIdBean, options)

        // Reports a launch of the same game id within an elapsedTime of 500 or less. The trace
        // holds the current stack, then a marker frame with the details, then the earlier launch's
        // stack. The new launch still goes ahead.
        lastLaunchReference.get()?.let {
            // The same game was launched again shortly after the previous launch
            if ((it.appInfo.id == params.appInfo.id) && it.elapsedTime <= 500L) {
                val message = String.format(
                    "gameId:%s packageName:%s elapsedTime:%s",
                    it.appInfo.id, it.appInfo.packageName, it.elapsedTime
                )

                val exception = IllegalStateException("Repeatedly started the same game within a short period of time")
                val oldTrace: Array<StackTraceElement> = exception.stackTrace
                val extendedTrace = oldTrace + StackTraceElement("Near------------", message, "------------Far", -1)

                val prevTrace = it.callStack
                val combined = extendedTrace + prevTrace
                exception.stackTrace = combined

                Logger2.apply {
                    setTag(TAG)
                    logError(exception)
                }
                CrashReport.postCatchedException(exception)
            }
        }
        // Saved so the next launch can attach this caller's stack if it turns out to be a repeat.
        val callStack: Array<StackTraceElement> = Exception().stackTrace

        lastLaunchReference.set(
            LaunchReference(params.appInfo, callStack)
        )

        // Stays at Failure "Unknown" if the job ends without storing a result, for example when
        // runLaunchFlow throws or the job is cancelled.
        val atomicResult = AtomicReference<ProcessResult>(ProcessResult.Failure(params, "Unknown"))
        // Main.immediate starts the flow without a dispatch when the caller is already on the main
        // thread. join then suspends until the flow finishes.
        val job = (CoroutineScope(Dispatchers.Main.immediate) + AppUtils.newEmptyInstance()).launch {
            val result = runLaunchFlow(params)
            atomicResult.set(result)
        }
        job.invokeOnCompletion {
            Logger2.logWarn(LogMessageUtil.formatErrorMessage(
                Logger2,
                TAG,
                "launchGame invokeOnCompletion ",
                it
            ))
        }
        job.join()
        return atomicResult.get()
    }

    /**
     * Runs one launch through every delegate in three phases: sync on all, then query in order,
     * each wrapped by Before/After callbacks to the others, then submit on all with the final
     * result. Errors from sync and submit are swallowed, so they never change the result.
     */
    private suspend fun runLaunchFlow(params: InterceptorParams): ProcessResult {
        synchronized(launchingGames) {
            // Marks the game as launching while the flow runs. A second launch with the same id
            // replaces the entry, and whichever finishes first removes it.
            launchingGames[params.appInfo.id] = params
        }
        // Each FilterableInterceptor predicate is checked once per launch, before any phase runs.
        val validInterceptors = interceptors.filter {
            if (it is FilterableInterceptor) {
                it.predicate(params)
            } else {
                true
            }
        }
        val delegates = ArrayList<TransmissionInterceptor>(
            processors.size + validInterceptors.size
        )
        delegates.addAll(processors)
        delegates.addAll(validInterceptors)
        delegates.forEach {
            val duration = measureTime {
                runCatching { it.sync(params) }
            }
            Logger2.setTag(TAG)
            Logger2.logInfo("Execution %s#onStart consumed time:%d", it, duration.inWholeMilliseconds)
        }

        var result: ProcessResult = ProcessResult.Success(params)
        mainLoop@ for (process in delegates) {
            val beforeOutcome = delegates.processInterceptor(
                process, params, ProcessorContext.Before(process)
            )
            if (beforeOutcome is Outcome.Done) {
                ProcessResult.DefaultFailure(params)
                throw NullPointerException()
            }
            Logger2.setTag(TAG)
            Logger2.logInfo("ExecutionStart %s#process(%s)", process, params)
            val outcome: InterceptorResult
            val duration = measureTime {
                // An exception from query becomes Failure(-1, its message or "Unknown") and ends
                // the loop like any other failure.
                outcome = runCatching {
                    process.query(params)
                }.getOrElse { throwable ->
                    CrashReport.postCatchedException(RuntimeException("GameLaunchExceptionOccurred", throwable))
                    Logger2.setTag(TAG)
                    Logger2.logException(throwable, "ExecutionError %s", process)
                    InterceptorResult.Failure(-1, throwable.message ?: "Unknown")
                }
            }
            Logger2.setTag(TAG)
            Logger2.logInfo(
                "ExecutionFinish %s#process(%s) result:%s consumed time:%dms",
                process,
                params,
                outcome,
                duration.inWholeMilliseconds
            )
            val afterOutcome = delegates.processInterceptor(
                process,
                params,
                ProcessorContext.After(process, outcome)
            )
            if (afterOutcome is Outcome.Done) {
                ProcessResult.DefaultFailure(params)
                throw NullPointerException()
            }
            // The first failure stops later delegates from running query. All delegates still
            // receive submit with this failure.
            if (outcome is InterceptorResult.Failure) {
                result = ProcessResult.Failure(params, outcome.message)
                break@mainLoop
            }
        }
        delegates.forEach {
            val duration = measureTime {
                runCatching { it.submit(result) }
            }
            Logger2.setTag(TAG)
            Logger2.logInfo("Execution %s#onComplete consumed time:%d", it, duration.inWholeMilliseconds)
        }
        Logger2.setTag(TAG)
        Logger2.logInfo(
            "LaunchResult pkg:%s isSuccess:%s result:%s",
            params.appInfo.packageName,
            ((result is ProcessResult.Success)),
            result
        )
        synchronized(launchingGames) {
            launchingGames.remove(params.appInfo.id)
        }
        return result
    }

    /**
     * Calls begin on every delegate except self, in list order, and returns the first Done
     * outcome. Otherwise it returns the last outcome seen, or Pending when self is the only
     * delegate. An exception from begin counts as Pending.
     */
    private suspend fun List<TransmissionInterceptor>.processInterceptor(
        self: TransmissionInterceptor,
        params: InterceptorParams,
        ctx: ProcessorContext
    ): Outcome {
        var result: Outcome = Outcome.Pending
        filter { it != self }.forEach {
            result = runCatching {
                it.begin(params, ctx)
            }.getOrElse { ex ->
                ex.printStackTrace()
                Outcome.Pending
            }
            Logger2.setTag(TAG)
            Logger2.logInfo("Execution $it#onIntercept(params:$params,ctx:$ctx) result:$result")
            if (result is Outcome.Done) {
                return result
            }
        }
        return result
    }

    private companion object {
        private const val TAG = "LaunchGameInteractor"

        private val VIRTUAL_FILTER: (InterceptorParams) -> Boolean = { it.appInfo.isVirtual() }

        private val INSTALL_SYSTEM_FILTER: (InterceptorParams) -> Boolean =
            { it.appInfo.isInstallSystem() }
    }

}
