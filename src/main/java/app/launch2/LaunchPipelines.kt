/*
 * Builds four fixed launch step chains, each from a config lambda that fills a
 * LaunchListenerHolder. A config adds steps to the holder's listeners and callbacks lists and sets
 * exactly one step into pendingRequest. The four chains are created together when this object is
 * first accessed.
 */
package app.launch2

import launch.AliveCheckLaunchStep
import launch.ForegroundCheckStep
import launch.GameProcessConfigStep
import launch.GameProcessMgsStep
import launch.GuestLoginStep
import launch.LaunchPrepareTask
import launch.LocalGameSetStep
import launch.MgsRoomCacheStep
import launch.SafeLaunchPrepareTask
import launch.TTaiConfigStep
import launch.TsCloseStep
import launch.TsLaunchStep
import launch.TsPluginLaunchStep

object LaunchPipelines {

    val fullPipeline: LaunchStepChain = LaunchStepChain(FullPipelineConfig)
    val retryPipeline: LaunchStepChain = LaunchStepChain(RetryPipelineConfig)
    val minimalPipeline: LaunchStepChain = LaunchStepChain(MinimalPipelineConfig)
    val resumePipeline: LaunchStepChain = LaunchStepChain(ResumePipelineConfig)

    /**
     * The full pipeline has three listener steps and three callback steps, with TsLaunchStep as
     * the pending request.
     */
    private object FullPipelineConfig : (LaunchListenerHolder) -> Unit {
        override fun invoke(holder: LaunchListenerHolder) {
            holder.listeners.add(TTaiConfigStep())
            holder.listeners.add(GuestLoginStep())
            holder.listeners.add(ForegroundCheckStep())
            holder.callbacks.add(GameProcessConfigStep())
            holder.callbacks.add(GameProcessMgsStep())
            holder.callbacks.add(MgsRoomCacheStep())
            holder.pendingRequest.set(TsLaunchStep())
        }
    }

    /**
     * The minimal pipeline leaves out the config and guest-login listeners. It adds
     * LocalGameSetStep and ends with AliveCheckLaunchStep.
     */
    private object MinimalPipelineConfig : (LaunchListenerHolder) -> Unit {
        override fun invoke(holder: LaunchListenerHolder) {
            holder.listeners.add(ForegroundCheckStep())
            holder.callbacks.add(GameProcessConfigStep())
            holder.callbacks.add(LocalGameSetStep())
            holder.pendingRequest.set(AliveCheckLaunchStep())
        }
    }

    /**
     * The retry pipeline matches the full one except for two steps: LaunchPrepareTask replaces
     * MgsRoomCacheStep, and TsPluginLaunchStep replaces TsLaunchStep.
     */
    private object RetryPipelineConfig : (LaunchListenerHolder) -> Unit {
        override fun invoke(holder: LaunchListenerHolder) {
            holder.listeners.add(TTaiConfigStep())
            holder.listeners.add(GuestLoginStep())
            holder.listeners.add(ForegroundCheckStep())
            holder.callbacks.add(GameProcessConfigStep())
            holder.callbacks.add(GameProcessMgsStep())
            holder.callbacks.add(LaunchPrepareTask())
            holder.pendingRequest.set(TsPluginLaunchStep())
        }
    }

    /**
     * The resume pipeline adds no listener steps, only two callbacks, and sets TsCloseStep as the
     * pending request.
     */
    private object ResumePipelineConfig : (LaunchListenerHolder) -> Unit {
        override fun invoke(holder: LaunchListenerHolder) {
            holder.callbacks.add(GameProcessConfigStep())
            holder.callbacks.add(SafeLaunchPrepareTask())
            holder.pendingRequest.set(TsCloseStep())
        }
    }
}
