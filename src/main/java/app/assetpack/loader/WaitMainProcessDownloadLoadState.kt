package app.assetpack.loader

import app.retry.RetryLimitError
import android.os.Handler
import android.os.Looper
import app.assetpack2.AssetPackLoader2

/**
 * 等待主进程下载状态
 *
 * 在非下载进程中，等待主进程完成资源包下载。
 *
 * 执行步骤：
 * 1. 检查资源包是否已被主进程下载完成
 * 2. 如果已验证，标记完成
 * 3. 否则，延迟 1 秒后重试
 *
 * 失败场景：
 * - 重试次数超过 60 次（约 1 分钟）
 *
 * @param loader 资源包加载器实例
 */
internal class WaitMainProcessDownloadLoadState(
    loader: AssetPackLoader2
) : LoadState(loader) {

    /** 等待计数器 */
    var waitCount = 0
    val handler: Lazy<Handler> = lazy {
        WaitMainProcessHandler(loader, this, Looper.getMainLooper())
    }

    /**
     * 是否需要下载
     */
    override fun needsDownload(): Boolean = complete && error == null

    /**
     * 执行等待主进程下载
     *
     * 流程：
     * 1. 调用 loader.isAssetPackValid() 检查下载是否完成
     * 2. 如果已完成，markComplete() 并返回 true
     * 3. 否则，调用 scheduleCheck() 延迟后重试
     *
     * @return true（已完成），false（等待中）
     */
    override fun execute(): Boolean {
        return if (loader.isAssetPackValid()) {
            markComplete(this)
            true
        } else {
            scheduleCheck()
            false
        }
    }

    /**
     * 调度下一次检查
     *
     * 使用延迟消息，每次间隔 1 秒。
     * 重试超过 60 次（约 1 分钟）则生成失败信息。
     */
    fun scheduleCheck() {
        when {
            // waitCount rises before each schedule, so calls with counts 0 to 60 each queue a
            // tick. That gives 61 delayed checks, about 61 seconds, before the failure.
            waitCount > 60 -> {
                handler.value.removeCallbacksAndMessages(null)
                onExitLoad(
                    RetryLimitError(
                        maxRetries = 60,
                        operation = "WaitMainLoad"
                    )
                )
            }
            else -> {
                waitCount++
                handler.value.removeCallbacksAndMessages(null)
                handler.value.sendEmptyMessageDelayed(1, 1000L)
            }
        }
    }

    /**
     * 返回状态名称，用于日志和调试
     */
    override fun getStateName(): String = "WaitMainProcessDownloadLoadState"

    /**
     * 返回下一个状态
     *
     * 根据配置选择：
     * - 需要 SO 安装：返回 SoInstallLoadState
     * - 不需要 SO 安装：返回 DiscountHolder
     *
     * @return 下一个状态对象
     */
    override fun nextState(): LoadState = with(loader) {
        // Only installType 1 leads to SO installation; every other value goes to DiscountHolder.
        when (config.deliveryType == 1) {
            true -> SoInstallLoadState(this)
            else -> InstallLoadState(this)
        }
    }
}
