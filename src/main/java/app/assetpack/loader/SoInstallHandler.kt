/*
 * Main-looper Handler that runs each delayed retry of the SO unzip for a SoInstallLoadState. The
 * retry counter and the handler are shared with that state. On each message it rechecks assets
 * and, if the pack is still missing, unzips in the loader's coroutine scope.
 */
package app.assetpack.loader

import app.retry.RetryLimitError
import app.retry.LoadFailure
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.assetpack2.AssetPackLoader2
import kotlinx.coroutines.launch

/**
 * SO 安装重试处理器
 *
 * 职责：延迟后重新尝试解压操作
 *
 * 执行流程：
 * 1. 接收到延迟消息
 * 2. 若已能从 assets 加载，退出加载
 * 3. 否则在协程中重新执行解压，根据结果处理：
 *    - 成功：退出加载
 *    - 失败且尝试次数 <= 5：延迟后再次重试
 *    - 失败且尝试次数 > 5：带失败信息退出
 *
 * @param state SO 安装加载状态
 * @param loader 资源包加载器实例
 * @param looper 主线程 Looper
 */
internal class SoInstallHandler(
    private val state: SoInstallLoadState,
    private val loader: AssetPackLoader2,
    looper: Looper
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Drops any other pending retry so only the message posted below can fire next.
        state.handler.value.removeCallbacksAndMessages(null)
        if (loader.loadFromAssets(null)) {
            state.onExitLoad(null)
        } else {
            loader.scope.launch {
                val result = runCatching {
                    // The count is shared with execute(), so attempts from both places add up; the
                    // sixth failed attempt exits.
                    state.retryCount++
                    state.unzip()
                }
                val exception = result.exceptionOrNull()
                // getOrThrow cannot throw here because exception is already null.
                val success = exception == null && (result.getOrThrow())
                if (success) {
                    state.onExitLoad(null)
                } else {
                    if (state.retryCount > 5) {
                        // A thrown exception becomes a LoadFailure with its class name and
                        // message; a plain false result becomes RetryLimitError.
                        val failInfo = exception?.run {
                            val message = message ?: "null"
                            LoadFailure(
                                errorPoint = "SoInstallError",
                                errorMsg = "${javaClass.simpleName}--$message"
                            )
                        } ?: run {
                            RetryLimitError(maxRetries = 5, operation = "SoInstall")
                        }
                        state.onExitLoad(failInfo)
                    } else {
                        state.handler.value.removeCallbacksAndMessages(null)
                        // Posts a message with what = 1 after 1000 ms, which comes back to
                        // handleMessage.
                        state.handler.value.sendEmptyMessageDelayed(1, 1000L)
                    }
                }
            }
        }
    }
}
