/*
 * Applies in-feed ad events to the home feed. collectAdFlow suspends while it hands every
 * InFeedAdTask from the controller's flow to an InFeedAdCollector, one task at a time. Each task
 * waits 100 ms and then reads the current feed. A successful replacing ad may record the package
 * name of a game it outbids. A show error removes the entry at the task's index. The feed LiveData
 * is then reassigned, tagged with the task's position and ad info.
 */
package app.home

import com.meta.box.data.base.LoadType
import com.meta.box.function.ad.feed.InFeedAdLoadStatus
import com.meta.box.function.ad.feed.InFeedAdTask
import feed.InFeedAdController
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import app.result.RecommendState
import timber.log.Timber

internal suspend fun collectAdFlow(viewModel: HomeViewModel) {
    InFeedAdController.adFlow.collect(InFeedAdCollector(viewModel))
}

internal class InFeedAdCollector(private val viewModel: HomeViewModel) : FlowCollector<InFeedAdTask> {
    override suspend fun emit(value: InFeedAdTask) {
        val task = value
        delay(100L)
        Timber.i("InFeedAd flow collect : " + task.index + " -- " + task.loadStatus)
        val pair = viewModel.feedLiveData.value ?: return
        val games = pair.second ?: return
        if (task.loadStatus == InFeedAdLoadStatus.LOAD_SUCCESS) {
            // An out-of-range index ends the task without posting any feed update.
            if (task.index < 0 || task.index >= games.size) return
            if (task.isReplace) {
                // ecpm is divided by 100 before the comparison; for example, 500 becomes 5.0.
                val ecpm = (task.info.ecpm / 100).toFloat()
                Timber.i(
                    "InFeedAd add ad : " + task.index + ", " + task.info.displayName + " -- " + task.loadStatus +
                        ", " + task.ecpmPrice + ", " + ecpm
                )
                // the ad pays more than the game it replaces
                if (ecpm > 0.0f && task.ecpmPrice > ecpm) {
                    viewModel.replacedGamePackageNames.add(task.info.packageName)
                }
            }
        } else if (task.loadStatus == InFeedAdLoadStatus.SHOW_ERROR) {
            // A missing entry at that index ends the task without posting an update.
            if (games.getOrNull(task.index) == null) return
            Timber.i("InFeedAd remove ad : " + task.index + " -- " + task.loadStatus)
            games.removeAt(task.index)
        }
        // This is reached for success, for show errors and for any other status. It posts the same
        // list object rather than a copy.
        viewModel.feedLiveData.value =
            Pair(RecommendState("feed_update_position", task.index, LoadType.Update, false, task.info), games)
    }
}
