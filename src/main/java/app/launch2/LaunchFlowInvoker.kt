/*
 * A suspend lambda in FlowCollector form that runs launchStep.runSuspend with the stored context
 * and params and emits nothing to the collector it receives.
 */
package app.launch2

import android.content.Context
import app.metaverse.launch.TSLaunchParams
import kotlinx.coroutines.flow.FlowCollector
import launch.FullLaunchStep

/**
 * 挂起执行启动前的准备步骤。
 */
class LaunchFlowInvoker(
    private val context: Context,
    private val iLaunch: TSLaunchParams,
    private val launchStep: FullLaunchStep,
) : suspend (FlowCollector<*>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>) {
        launchStep.runSuspend(context, iLaunch)
    }
}
