/*
 * Ends a normal game launch on MgsGameLauncher.scope. Because the error-dialog switch is a false
 * constant, the handler only tells finishLaunching whether an error was passed.
 */
package app.dalvato

import android.content.Context
import androidx.fragment.app.Fragment
import app.launch2.showErrorDialog
import app.metaverse.launch.TSLaunchParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 普通游戏启动结束回调
 * 不 rethrow，不弹窗
 */
internal class StartNormalGameFailureHandler(
    private val context: Context,
    private val fragment: Fragment,
) : (TSLaunchParams, Throwable?) -> Unit {

    override fun invoke(params: TSLaunchParams, e: Throwable?) {
        MgsGameLauncher.scope.launch {
            // 错误弹窗处于关闭状态
            val showError = false
            // The dialog check runs on Main because it would touch the fragment; with showError
            // false it never shows.
            withContext(Dispatchers.Main) {
                if (showError && e != null) {
                    showErrorDialog(fragment, e, params.gameIdString)
                }
            }
            MgsGameLauncher.finishLaunching(
                launchFailed = e != null,
                fromTsGame = false,
                fromGameId = null,
                fromPackageName = null,
            )
        }
    }
}
