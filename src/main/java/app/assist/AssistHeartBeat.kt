/*
 * Tracks one current task id and name and checks on the assist side whether it is still
 * downloading. startCheck records the task and schedules a check 2 s later on an IO scope. If the
 * bridge does not confirm the download, the check calls onFakeTaskEnd and sends onHeartBest. While
 * the id stays nonzero, each round schedules the next. All shared fields are read and written
 * under the instance lock; reset clears the id and cancels the pending job.
 */
package app.assist

import assist.AssistPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2

/**
 * 定时向辅助进程确认当前任务是否仍在下载，没有在下载时补发任务结束通知；任务id不为0时继续下一轮检查
 */
class AssistHeartBeat(
    private val onFakeTaskEnd: (bestTaskId: Long, bestTaskName: String?) -> Unit
) {

    /**
     * Created on first launch; reset cancels only the job, not this scope.
     */
    private val scope = lazy { CoroutineScope(Dispatchers.IO) }
    private var bestTaskId: Long = 0
    private var bestTaskName: String? = null
    private var lastLaunchTime: Long = 0
    private var checkJob: Job? = null
    private val checkIntervalMs = 2000L

    /**
     * Setting the id to 0 also stops the chain, because a finished round only reschedules for a
     * nonzero id.
     */
    fun reset() {
        synchronized(this) {
            bestTaskId = 0
            bestTaskName = null
            checkJob?.cancel()
            checkJob = null
        }
    }

    fun startCheck(bestTaskId: Long, bestTaskName: String?, skipIfAlive: Boolean) {
        synchronized(this) {
            // Switching from one nonzero id to another reports the old task as ended right away,
            // before any check.
            if (this.bestTaskId != 0L && this.bestTaskId != bestTaskId) {
                onFakeTaskEnd(this.bestTaskId, this.bestTaskName)
                Logger2.instance.log("AssistDownloadHeartBest id change fake task end %s %s", this.bestTaskId, this.bestTaskName)
            }
            if (this.bestTaskId != bestTaskId) {
                this.bestTaskId = bestTaskId
                this.bestTaskName = bestTaskName
            }

            // Counts as alive only if the job is still running and was launched less than 1500 ms
            // ago. For example, 1200 ms ago is alive; at 1600 ms the job is replaced even when
            // skipIfAlive is true.
            val isAlive = checkJob != null
            && !checkJob!!.isCompleted
            && !checkJob!!.isCancelled
            && (System.currentTimeMillis() - lastLaunchTime < checkIntervalMs.minus(500L))
            if (skipIfAlive && isAlive) {
                Logger2.instance.log("AssistDownloadHeartBest already has an alive check")
                return
            }

            lastLaunchTime = System.currentTimeMillis()
            checkJob?.cancel()
            Logger2.instance.log("AssistDownloadHeartBest start launch check")
            checkJob = scope.value.launch {
                delay(checkIntervalMs)
                Logger2.instance.log("AssistDownloadHeartBest start heart best")
                // Takes the id and name current at check time, not the ones passed at launch, and
                // releases the lock before the suspending bridge call.
                val (checkedId, checkedName) = synchronized(this@AssistHeartBeat) {
                    this@AssistHeartBeat.bestTaskId to this@AssistHeartBeat.bestTaskName
                }
                val bundle = AssistPlugin.bridge.call(
                    "isDownloading",
                    arg = "${checkedId}_${checkedName}"
                )
                // A null Bundle or false both lead to the fake end.
                if (bundle?.getBoolean("metaapp_assist_boolean_extras_key") == true) {
                    Logger2.instance.log(
                        "AssistDownloadHeartBest isDownloading %s %s",
                        checkedId,
                        checkedName
                    )
                } else {
                    Logger2.instance.log("AssistDownloadHeartBest is not downloading need to fake task end")
                    onFakeTaskEnd(checkedId, checkedName)
                    AssistPlugin.bridge.call("onHeartBest")
                }

                // Passes false for skipIfAlive, so the next round always replaces the current job.
                if (synchronized(this@AssistHeartBeat) { this@AssistHeartBeat.bestTaskId } != 0L) {
                    // 继续下一轮检查
                    scope.value.launch {
                        synchronized(this@AssistHeartBeat) {
                            startCheck(this@AssistHeartBeat.bestTaskId, this@AssistHeartBeat.bestTaskName, false)
                        }
                    }
                }
            }
        }
    }
}
