/*
 * Runs the registered launch interceptors for a game and stops the launch when one of them
 * intercepts it. On an intercept, it first tracks an mgs_intercept analytics event and, if there
 * is a message, shows it as a toast on the main thread. It then throws MgsFailedException. When no
 * interceptors are registered, the step passes without calling runInterceptors.
 */
package launch

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.error3.MgsFailedException
import app.interceptor.InterceptorController
import app.metaverse.launch.TSLaunchParams
import app.util6.ToastUtil2
import com.meta.box.function.analytics.resid.ResIdUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * GAME_PROCESS进度MGS检查
 */

class GameProcessMgsStep : SuspendCheckStep {

    /**
     * Takes the interceptor result pair. Only the Bundle in second is read here, for its "message"
     * string.
     */
    private suspend fun reportInterceptEvent(
        result: Pair<Boolean, Bundle?>,
        state: TSLaunchParams
    ) {
        // A null bundle or a missing key gives an empty string. An empty message is still tracked,
        // but no toast is shown.
        val msg = result.second?.getString("message").orEmpty()
        val params = mapOf<String, Any>(
            "game_type" to "ts",
            "gameid" to state.gameIdString,
            "packagename" to state.packageName,
            "intercept_type" to "mgs",
            "errorMsg" to msg
        ).toMutableMap().apply {
            // putAll runs after the base entries, so any key that the resId params share with them
            // replaces the base value.
            putAll(
                ResIdUtils.buildReportParams(
                    bean = state.resIdBean,
                    isDownloadAnalysis = false
                )
            )
        }
        EventTracker.trackWithMap(
            EventCatalog.mgs_intercept,
            params
        )
        // takeIf drops the empty string, so a toast is shown only for a real message.
        msg.takeIf {
            it.isNotEmpty()
        }?.let {
            // The toast goes to Dispatchers.Main because this suspend function may be called from
            // a background dispatcher.
            withContext(Dispatchers.Main) {
                ToastUtil2.showToastIfNotEmpty(it)
            }
        }
    }

    override suspend fun executeSuspend(ctx: Context, state: TSLaunchParams) {
        val gameId = state.gameIdString
        val pkgName = state.packageName
        // The arguments for the interceptors carry the state's visible flag as "isMgs" and its
        // title as "gamename".
        val args = bundleOf(
            "isMgs" to state.visible,
            "gamename" to state.title
        )
        // With an empty interceptor set, the result defaults to (false, null), which always lets
        // the launch continue.
        val result = if (InterceptorController.getInterceptorSet().value.isNotEmpty()) {
            InterceptorController.runInterceptors(pkgName, gameId, args)
        } else {
            false to null
        }
        // Reporting comes before the throw so that the event and the toast happen even though the
        // launch is aborted.
        if (result.first) {
            reportInterceptEvent(result, state)
            throw MgsFailedException()
        }
    }
}
