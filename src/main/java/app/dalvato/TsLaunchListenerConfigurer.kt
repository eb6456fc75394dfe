/*
 * Registers a launch-end callback on a TS listener. When the callback fires, it reports completion
 * to MgsGameLauncher.finishLaunching, passing the constructor's flag, room id and game id. The
 * error dialog is disabled by a constant.
 */
package app.dalvato

import android.content.Context
import androidx.fragment.app.Fragment
import app.launch2.TSLaunchListener
import app.launch2.showErrorDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 配置 UGC 游戏的 TS 启动监听器
 */
internal class TsLaunchListenerConfigurer(
    private val context: Context,
    private val flag: Boolean,
    private val roomId: String,
    private val gameId: String,
    private val fragment: Fragment,
) : (TSLaunchListener) -> Unit {

    override fun invoke(ts: TSLaunchListener) {
        // invoke only registers the callback; each time the callback fires, it starts a new
        // coroutine.
        ts.setLaunchEndListener { params, e ->
            MgsGameLauncher.scope.launch {
                // 错误弹窗处于关闭状态
                val showError = false
                withContext(Dispatchers.Main) {
                    if (showError && e != null) {
                        showErrorDialog(fragment, e, params.gameIdString)
                    }
                }
                MgsGameLauncher.finishLaunching(
                    launchFailed = false,
                    fromTsGame = flag,
                    fromGameId = roomId,
                    fromPackageName = gameId,
                )
            }
        }
    }
}
