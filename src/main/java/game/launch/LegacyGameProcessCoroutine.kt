/*
 * Runs the registered launch interceptors for a game and turns an interception into
 * Response2.Failure(-2). The bundle passed to them carries isMgsGame() and the display name. With
 * no interceptors registered, the launch passes straight through as Response2.Empty.INSTANCE.
 */
package game.launch

import androidx.core.os.bundleOf
import app.flow.InterceptorParams
import app.flow.Response2
import app.interceptor.InterceptorController

suspend fun legacyGameProcess(params: InterceptorParams) : Response2 {
    var gameProcess=""
    val bundle = params.appInfo.run {
        bundleOf(
            "isMgs" to this.isMgsGame(),
            "gamename" to this.displayName.orEmpty(),
        )
    }
    val appInfo = params.appInfo
    val packageName = appInfo.packageName
    val id = appInfo.id
    // 没有拦截器时直接放行
    val (intercept, result) = if (InterceptorController.interceptors.isEmpty()) {
        Pair(
            first = false,
            null
        )
    } else {
        InterceptorController.runInterceptors(
            packageName,
            id.toString(),
            bundle = bundle
        )
    }

    if (intercept) {
        // A missing result bundle or message falls back to gameProcess's initial value.
        val msg = result?.getString("message") ?: gameProcess
        gameProcess= msg

        return  Response2.Failure(-2, gameProcess)
    }
    return Response2.Empty.INSTANCE

}
