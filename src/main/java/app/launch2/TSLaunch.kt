/*
 * Coordinates game launches. Each entry point adjusts the launch params and passes one of the
 * LaunchPipelines step chains to startLaunch. startLaunch runs that chain in GameLaunchCoroutine
 * on Dispatchers.IO within scope. Only one session job is kept, so a new start cancels the
 * previous one. Dependencies come lazily from the Koin root scope, and the two report methods turn
 * loadError and launchError into click and result analytics events.
 */
package app.launch2

import android.content.Context
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.error.errorMessage
import app.data.api.MetaApiService
import app.error3.SdkException
import app.kv.MetaKVStore
import app.metaverse.launch.TSLaunchParams
import com.meta.box.data.interactor.NetworkStatusMonitor
import com.meta.box.function.metaverse.KoinHolder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 游戏启动编排类。继承 BaseTSLaunch，自身持有当前启动会话的 Job。
 */
class TSLaunch : BaseTSLaunch() {

    /** 当前启动会话的协程任务，重复调用 startLaunch 时会先取消旧任务 */
    private var job: Job? = null

    /**
     * Resolved from the Koin root scope on first access, and the resolved instance is cached.
     * Access throws IllegalStateException if Koin has not been started.
     */
    val metaKV by lazy {
        val koinApp = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        koinApp.koin.scopeRegistry.rootScope.get(MetaKVStore::class, null, null) as MetaKVStore
    }

    private val networkState by lazy {
        val koinApp = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        koinApp.koin.scopeRegistry.rootScope.get(NetworkStatusMonitor::class, null, null) as NetworkStatusMonitor
    }

    /** 取消旧 Job，在后台调度器上启动新的启动流程 */
    fun startLaunch(context: Context, iLaunch: TSLaunchParams, launchFlow: LaunchStepChain) {
        // Cancellation does not wait for the old coroutine to finish, so its remaining work may
        // briefly overlap with the new session.
        job?.cancel()
        job = scope.launch(Dispatchers.IO, CoroutineStart.DEFAULT) {
            GameLaunchCoroutine(this@TSLaunch, context, iLaunch, launchFlow).run()
        }
    }

    /** 以完整流程启动 */
    fun launch(context: Context, iLaunch: TSLaunchParams) {
        startLaunch(context, iLaunch, LaunchPipelines.fullPipeline)
    }

    /** 上报 */
    fun reportLaunchClick(iLaunch: TSLaunchParams) {
        val isNetOn = networkState.isNetworkAvailable()
        val netInfoName = networkState.netType.name
        val cause: Throwable? = iLaunch.loadError
        val eventData = LinkedHashMap<String, Any>()
        // clicktype carries retryCount as text, for example 2 becomes "2".
        eventData.put("clicktype", iLaunch.retryCount.toString())
        eventData.put("network_state", isNetOn)
        eventData.put("netinfo", netInfoName)

        // A non-null loadError marks the click as failed. error_type is the SdkException
        // errorCode, or "other_failed" for any other throwable.
        if (cause != null) {
            eventData.put("result", "failed")
            eventData.put("reason", cause.errorMessage().toString())
            eventData.put("error_type", if (cause is SdkException) cause.errorCode else "other_failed")
        } else {
            eventData.put("result", "success")
        }
        EventTracker.trackWithBuilder(
            EventCatalog.TS_LAUNCH_CLICK,
            TsLaunchStatusFiller(eventData, iLaunch)
        )
    }

    /** 启动 UGC 游戏：后台通知服务端后以重试流程启动 */
    fun launchUgc(context: Context, iLaunch: TSLaunchParams) {
        // Records the launch on the server from GlobalScope with a handler that swallows every
        // exception, including the missing-Koin one. A failed record therefore does not prevent
        // the launch below.
        GlobalScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }, CoroutineStart.DEFAULT) {
            val koinApp = KoinHolder.koinApplication
                ?: throw IllegalStateException("KoinApplication has not been started")
            val koin = koinApp.koin
            val apiService: MetaApiService = (koin.scopeRegistry.rootScope.get(MetaApiService::class, null, null) as MetaApiService)
            val gameId = iLaunch.gameIdString
            apiService.recordGameLaunch(gameId)
        }
        // These flags are set before startLaunch, so the retry pipeline starts with launched true
        // and enabled false. The record call runs concurrently and is not awaited.
        iLaunch.launched = true
        iLaunch.enabled = false
        startLaunch(context, iLaunch, LaunchPipelines.retryPipeline)
    }

    /** 以恢复流程重新启动 */
    fun launchRestart(context: Context, iLaunch: TSLaunchParams) {
        // Marks the metaverse as ready before the resume pipeline starts.
        iLaunch.metaverseReady = true
        startLaunch(context, iLaunch, LaunchPipelines.resumePipeline)
    }

    companion object {
        /** 上报：根据启动结果（成功/失败）打事件 */
        @JvmStatic
        fun reportLaunchResult(tsLaunch: TSLaunch, iLaunch: TSLaunchParams) {
            // Same shape as the click report, but it reads launchError and omits the network
            // fields. A null launchError means success.
            val cause: Throwable? = iLaunch.launchError
            val eventData = LinkedHashMap<String, Any>()

            if (cause == null) {
                eventData.put("result", "success")
            } else {
                eventData.put("result", "failed")
                eventData.put("reason", cause.errorMessage().toString())
                eventData.put("error_type", if (cause is SdkException) cause.errorCode else "other_failed")
            }
            EventTracker.trackWithBuilder(EventCatalog.TS_LAUNCH_RESULT, TsLaunchStatusFiller(eventData, iLaunch))
        }
    }
}
