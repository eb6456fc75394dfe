/*
 * Runs a game launch through an ordered chain of gateway handlers, and offers checks on whether a
 * package is installed through the assist plugin bridge. launchGame compares the call with the
 * previous launch to report quick repeats, then runs runLaunchFlow in a main-thread coroutine and
 * waits for it. runLaunchFlow calls sync on every active handler, then queries each in turn while
 * all the other handlers may stop the chain before and after that query, and finally calls submit
 * on every handler with the result. launchingGames holds the parameters of launches in progress,
 * keyed by app id.
 */
package com.meta.box.data.interactor

import android.content.Context
import app.util2.AppUtils
import assist.AssistPlugin
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.game.LaunchReference
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.metaverse.KoinHolder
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
import game.launch.VirtualInstallationHandler
import game.launch.ScopedInterceptor
import app.flow.PredicateInterceptor
import app.flow.InterceptorParams
import app.flow.Response2
import app.flow.LaunchOptions
import app.flow.Outcome
import app.flow.ProcessResult
import app.flow.InterceptorChainStep
import app.flow.Gateway
import logging.Logger2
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
     * Resolved from Koin on first use; if Koin has not been started, the first access throws an
     * IllegalStateException.
     */
    private val appDatabase: Lazy<AppDatabase> = lazy {
        val koin = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
        koin.koin.get<AppDatabase>()
    }
    val metaService: Lazy<EmulatorGameInteractor> = lazy {
        val koin = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
        koin.koin.get<EmulatorGameInteractor>()
    }

    private val processors = ArrayList<Gateway>()

    private val interceptors = ArrayList<Gateway>()

    /**
     * Holds the app info and call stack of the most recent launchGame call, so the next call can
     * detect a repeated launch.
     */
    private val lastLaunchReference = AtomicReference<LaunchReference>()

    /**
     * Writes from runLaunchFlow lock this map itself, so other code that reads it should lock it
     * the same way.
     */
    val launchingGames = mutableMapOf<Long, InterceptorParams>()

    /**
     * The list order is the order the chain runs. Wrapped handlers take part only when their
     * filter passes, so for a virtual app the record, ads and installation handlers join, and the
     * scoped one joins only for install-system apps.
     */
    init {
        interceptors.add(LaunchLoginHandler(accountInteractor))
        interceptors.add(AsyncPreloadInterceptor.instance)
        interceptors.add(PredicateInterceptor(ScopedInterceptor.instance, INSTALL_SYSTEM_FILTER))
        val recordInterceptor = LaunchRecordInterceptor.instance
        interceptors.add(PredicateInterceptor(recordInterceptor, VIRTUAL_FILTER))
        interceptors.add(PredicateInterceptor(LaunchGameAdsHandler(userPrivilegeInteractor, metaKV), VIRTUAL_FILTER))
        interceptors.add(PredicateInterceptor(VirtualInstallationHandler(metaKV), VIRTUAL_FILTER))
        interceptors.add(LaunchStatsHandler(metaKV))
    }

    /**
     * Never returns false. A local install gives true. Without a launch trigger and with no client
     * state, it gives null. Otherwise it gives true only when the database row is marked virtual
     * assist and the remote check passes, and null in every other case.
     */
    suspend fun checkVirtualAssistInstalled(packageName: String, isTriggerLaunchGame: Boolean): Boolean? {
        if (AssistPlugin.bridge.isInstalled(packageName)) {
            return true
        }
        if (!isTriggerLaunchGame && (AssistPlugin.bridge.clientState.value == null)) {
            return null
        }
        val metaAppInfoEntity = appDatabase.value.getAppInfoDao().queryByPackageName(packageName)
        val logger = Logger2
        logger.logInfo("info:$metaAppInfoEntity")
        logger.logInfo("isGameInstallAssist " + metaAppInfoEntity?.isVirtualAssist())
        val isInstalledByRemote = AssistPlugin.bridge.isInstalledByRemote(packageName)
        logger.logInfo("isInstalledByRemote $isInstalledByRemote")
        return if (metaAppInfoEntity == null || !metaAppInfoEntity.isVirtualAssist()) {
            null
        } else {
            if (AssistPlugin.bridge.isInstalledByRemote(packageName)) {
                true
            } else {
                null
            }
        }
    }

    /**
     * Runs the local install check on the IO dispatcher.
     */
    suspend fun checkGameStatus(packageName: String): Boolean =
        withContext(Dispatchers.IO) {
            val installed = AssistPlugin.bridge.isInstalled(packageName)
            installed
        }

    suspend fun initGameAssist(
        context: Context,
        packageName: String,
        host: String?
    ): Boolean {
        // Moves the bridge init call to the IO dispatcher and returns its result unchanged.
        return withContext(Dispatchers.IO) {
            val result = AssistPlugin.bridge.initGame(context, packageName, host)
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

        // For example, the same id again with elapsedTime 300 is reported, while 600 is not. A
        // different id is never reported.
        lastLaunchReference.get()?.let {
            // The same game was launched again shortly after the previous launch
            if ((it.appInfo.id == params.appInfo.id) && it.elapsedTime <= 500L) {
                val message = String.format(
                    "gameId:%s packageName:%s elapsedTime:%s",
                    it.appInfo.id, it.appInfo.packageName, it.elapsedTime
                )

                val exception = IllegalStateException("Repeatedly started the same game within a short period of time")
                val oldTrace: Array<StackTraceElement> = exception.stackTrace
                // A marker frame carrying the message separates the current stack from the earlier
                // launch's stack, so one report shows both call sites.
                val extendedTrace = oldTrace + StackTraceElement("Near------------", message, "------------Far", -1)

                val prevTrace = it.callStack
                val combined = extendedTrace + prevTrace
                exception.stackTrace = combined

                Logger2.apply {
                    setTag(TAG)
                    logException(exception)
                }
                // The report is only logged and sent; the launch still goes ahead.
                CrashReport.postCatchedException(exception)
            }
        }
        // Captured here so that the next call can attach this caller's stack to its report.
        val callStack: Array<StackTraceElement> = Exception().stackTrace

        lastLaunchReference.set(
            LaunchReference(params.appInfo, callStack)
        )

        // Stays as the "Unknown" failure if the coroutine ends without setting a result, for
        // example when it is cancelled.
        val atomicResult = AtomicReference<ProcessResult>(ProcessResult.Failure(params, "Unknown"))
        val job = (CoroutineScope(Dispatchers.Main.immediate) + AppUtils.newEmptyInstance()).launch {
            val result = runLaunchFlow(params)
            atomicResult.set(result)
        }
        job.invokeOnCompletion {
            Logger2.setTag(TAG)
            Logger2.logWarn("launchGame invokeOnCompletion %s", it)
        }
        // Suspends the caller until the flow finishes, so the value read below is final.
        job.join()
        return atomicResult.get()
    }

    private suspend fun runLaunchFlow(params: InterceptorParams): ProcessResult {
        // The entry is removed at the end of the flow, so the map holds only games whose flow is
        // running.
        synchronized(launchingGames) {
            launchingGames[params.appInfo.id] = params
        }
        val validInterceptors = interceptors.filter {
            if (it is PredicateInterceptor) {
                it.predicate(params)
            } else {
                true
            }
        }
        // Processors come before interceptors, and this one order is used for sync, for the
        // queries and for submit.
        val delegates = ArrayList<Gateway>(
            processors.size + validInterceptors.size
        )
        delegates.addAll(processors)
        delegates.addAll(validInterceptors)
        delegates.forEach {
            val duration = measureTime {
                // A throwing sync is ignored; only its time is logged.
                runCatching { it.sync(params) }
            }
            Logger2.setTag(TAG)
            Logger2.logInfo("Execution %s#onStart consumed time:%d", it, duration.inWholeMilliseconds)
        }

        // Stays Success only if every handler is queried without a Done vote and without returning
        // a Failure.
        var result: ProcessResult = ProcessResult.Success(params)
        mainLoop@ for (process in delegates) {
            // The other handlers vote before this one runs. Done ends the chain with
            // DefaultFailure, and this handler's query is never called.
            val beforeOutcome = delegates.processInterceptor(
                process, params, InterceptorChainStep.Before(process)
            )
            if (beforeOutcome is Outcome.Done) {
                result = ProcessResult.DefaultFailure(params)
                break@mainLoop
            }
            Logger2.setTag(TAG)
            Logger2.logInfo("ExecutionStart %s#process(%s)", process, params)
            val outcome: Response2
            val duration = measureTime {
                // A throwing query is reported and becomes Failure(-1, message). The chain then
                // stops at the Failure check below, after the After step.
                outcome = runCatching {
                    process.query(params)
                }.getOrElse { throwable ->
                    CrashReport.postCatchedException(RuntimeException("GameLaunchExceptionOccurred", throwable))
                    Logger2.setTag(TAG)
                    Logger2.logError(throwable, "ExecutionError %s", process)
                    Response2.Failure(-1, throwable.message ?: "Unknown")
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
            // Done here overrides even a successful outcome.
            val afterOutcome = delegates.processInterceptor(
                process,
                params,
                InterceptorChainStep.After(process, outcome)
            )
            if (afterOutcome is Outcome.Done) {
                result = ProcessResult.DefaultFailure(params)
                break@mainLoop
            }
            // Checked after the After votes, so a Done vote there yields DefaultFailure instead of
            // this handler's message.
            if (outcome is Response2.Failure) {
                result = ProcessResult.Failure(params, outcome.message)
                break@mainLoop
            }
        }
        // Every delegate gets submit, including those never queried because the loop stopped
        // early.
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

    private suspend fun List<Gateway>.processInterceptor(
        self: Gateway,
        params: InterceptorParams,
        ctx: InterceptorChainStep
    ): Outcome {
        // Stays Pending when the list holds no handler other than self.
        var result: Outcome = Outcome.Pending.INSTANCE
        // The handler being run is skipped. A throwing vote counts as Pending, and the first Done
        // returns at once without asking the handlers after it.
        filter { it != self }.forEach {
            result = runCatching {
                it.begin(params, ctx)
            }.getOrElse { ex ->
                ex.printStackTrace()
                Outcome.Pending.INSTANCE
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

        /**
         * Used to gate the wrapped handlers set up in the init block.
         */
        private val VIRTUAL_FILTER: (InterceptorParams) -> Boolean = { it.appInfo.isVirtual() }

        private val INSTALL_SYSTEM_FILTER: (InterceptorParams) -> Boolean =
            { it.appInfo.isInstallSystem() }
    }

}
