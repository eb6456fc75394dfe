/*
 * Runs one game launch for the owning TSLaunch. It either starts the launch pipeline or pauses a
 * download already running for the same game. The start path stores the request and combines the
 * view model's launch flow with an engine flow. Each combined result then passes through
 * MappedLaunchFlow and LaunchFlow and is collected. owner.pendingRequest and owner.launchState are
 * shared with the owner and decide whether the next call pauses.
 */
package app.launch2

import android.content.Context
import app.metaverse.launch.TSLaunchParams
import com.meta.box.function.metaverse.MWStatus
import com.meta.box.function.metaverse.MetaVerseSetup
import app.lifecycle5.MetaVerseLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import launch.FullLaunchStep
import timber.log.Timber

class GameLaunchCoroutine(
    private val owner: TSLaunch,
    private val context: Context,
    private val params: TSLaunchParams,
    private val launchStep: FullLaunchStep
) {
    suspend fun run() {
        val logger = Timber.Forest
        logger.tag("TSLaunch")
        logger.d("launchFlow  ${params.gameIdString}")

        MetaVerseSetup.prepare()

        // A missing resource position id is only printed with a stack trace, and the launch still
        // goes on.
        if (params.resIdBean.categoryID <= 0) {
            IllegalArgumentException("请设置资源位Id").printStackTrace()
        }

        val gameId = params.gameIdString
        val launcher = MetaVerseLoader

        // This pauses only when all three hold: the engine is unavailable, the pending request has
        // this game id, and the state is DOWNLOADING. If any one fails, a new launch starts.
        if (launcher.available() || owner.pendingRequest.get()?.gameIdString != gameId || owner.launchState.get() != LaunchState.DOWNLOADING) {
            owner.pendingRequest.set(params)
            owner.call(RequestBuilderAction(params))
            val gameLaunchFlow = owner.viewModelLazy.launch(params)
            logger.tag("BaseTSLaunch")
            logger.d("getMWEngineDownloadFlow")
            val downloadFlow: Flow<Pair<Boolean, String>> = if (launcher.available()) {
                logger.tag("BaseTSLaunch")
                logger.d("getMWEngineDownloadFlow available : true")
                owner.launchState.set(LaunchState.LAUNCHING)
                flowOf(true to "")
            } else {
                // This reads the request stored at the top of this branch, so it sets retryCount
                // on these same params.
                owner.pendingRequest.get()?.retryCount = 1
                logger.tag("BaseTSLaunch")
                logger.d("getMWEngineDownloadFlow start download")
                owner.call(BaseLaunchCallback(params))
                owner.launchState.set(LaunchState.DOWNLOADING)
                MWStatus.engineAvailableFlow
            }
            // combine emits only after both flows have emitted, so while the engine downloads, the
            // launch waits for engineAvailableFlow. onStart runs LaunchFlowInvoker before either
            // upstream is collected.
            val prepareFlow = combine(gameLaunchFlow, downloadFlow) { launchParams, pair -> RequireLaunchParams(launchParams, pair).invokeSuspend() }
                .onStart(LaunchFlowInvoker(context, params, launchStep))
            // Errors from preparing or mapping go to PrepareErrorHandler, and errors from
            // LaunchFlow go to LaunchErrorHandler. CompletionHandler sits after both, so it gets a
            // cause only if one escapes them.
            LaunchFlow(
                MappedLaunchFlow(prepareFlow, params, owner, launchStep, context)
                    .catch { PrepareErrorHandler(owner, params)(it) },
                params, owner, launchStep, context
            )
                .catch { LaunchErrorHandler(owner, params)(it) }
                .onCompletion { CompletionHandler(owner, params)(it) }
                .collect()
        } else {
            // The same game is already downloading: a second launch pauses the download
            owner.launchState.set(LaunchState.PAUSE)
            owner.call(PauseDownloadCallback(params))
        }
    }
}
