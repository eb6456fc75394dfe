/*
 * Turns each item of an upstream Flow into one launch attempt, followed by one Unit downstream.
 * Nothing runs until collect is called; collect wraps the downstream collector and collects the
 * source through that wrapper.
 */
package app.launch2

import android.content.Context
import app.metaverse.launch.TSLaunchParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import launch.FullLaunchStep
import logging.Logger2

/**
 * 对上游的每个值：记录日志、上报点击、执行启动步骤、上报启动结果，然后向下游发出 Unit。
 */
class LaunchFlow(
    private val source: Flow<TSLaunchParams>,
    private val iLaunch: TSLaunchParams,
    private val tsLaunch: TSLaunch,
    private val launchStep: FullLaunchStep,
    private val context: Context,
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(LaunchFlowCollector(collector, iLaunch, tsLaunch, launchStep, context))
    }

    private class LaunchFlowCollector(
        private val delegate: FlowCollector<Unit>,
        private val iLaunch: TSLaunchParams,
        private val tsLaunch: TSLaunch,
        private val launchStep: FullLaunchStep,
        private val context: Context,
    ) : FlowCollector<TSLaunchParams> {

        override suspend fun emit(value: TSLaunchParams) {
            Logger2.logTree.run {
                tag("TSLaunch")
                info("launch ${iLaunch.gameIdString}")
            }
            tsLaunch.reportLaunchClick(iLaunch)
            // If execute throws, the result report and the downstream emit are skipped, and the
            // exception propagates out of collect.
            launchStep.execute(context, iLaunch)
            // Runs after the step, so any launchError present on iLaunch at that point is reported
            // as a failure.
            TSLaunch.reportLaunchResult(tsLaunch, iLaunch)
            delegate.emit(Unit)
        }
    }
}
