package launch

import android.content.Context
import app.metaverse.launch.TSLaunchParams
import timber.log.Timber

/**
 * 重启流程（LaunchPipelines.resumePipeline）的准备步骤：与 LaunchPrepareTask 相同，但失败只记录，
 * 不中断重启。
 */
class SafeLaunchPrepareTask : SuspendCheckStep {
    private val task = LaunchPrepareTask()

    override suspend fun executeSuspend(ctx: Context, state: TSLaunchParams) {
        runCatching {
            task.executeSuspend(ctx, state)
        }.onFailure {
            Timber.tag("LaunchStep").w(it, "SafeLaunchPrepareTask failed")
        }
    }
}
