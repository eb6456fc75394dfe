/*
 * A chained startup step that, on a first app open in boutique mode, fetches recommended tags and
 * shows them in a fragment inflated from a view stub. execute checks the condition, launches
 * loadAndShow on the activity's lifecycle scope and calls finish when that coroutine completes.
 * Only a successful result shows UI, and the step then waits until the fragment posts a result;
 * other results just record a failure reason. Cold-launch start and end times are stamped in
 * execute and finish, each only while still zero.
 */
package app.editor

import android.view.ViewStub
import android.widget.FrameLayout
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.interactor.RecommendTagListInteractor
import com.meta.box.data.model.recommend.tag.TagRequestResult
import com.meta.box.ui.tag.RecommendTagListFragment
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import logging.Logger2
import org.koin.core.context.GlobalContext
import app.util6.ChannelUtil2

class RecommendTagListScene(
    private val viewStub: ViewStub,
) : ChainedTask("RecommendTagListScene") {

    init {
        Logger2.logInfo("RecommendTagListSceneDebugger create")
    }

    /**
     * Resolved from Koin only on first use, and shared by execute and loadAndShow so both see the
     * same interactor.
     */
    private val tagInteractorLazy = lazy { GlobalContext.get().get<RecommendTagListInteractor>() }

    suspend fun loadAndShow() {
        // Non-success branches log a reason and return at once, so the completion handler in
        // execute finishes the step immediately.
        when (val result = tagInteractorLazy.value.getRecommendTagList(500)) {
            is TagRequestResult.Success -> {
                val recommendTagListApiResult = result.data
                val tagContainer = viewStub.inflate() as FrameLayout
                val fm = activity.supportFragmentManager
                // Any fragment already in the container is removed first, so only the new list
                // fragment occupies it.
                fm.findFragmentById(tagContainer.id)?.let {
                    fm.beginTransaction().remove(it).commitAllowingStateLoss()
                }

                val fragmentTransaction = fm.beginTransaction()
                val fragment = RecommendTagListFragment.newInstance(recommendTagListApiResult)
                fragmentTransaction
                    .add(tagContainer.id, fragment)
                    .show(fragment)
                    .commitAllowingStateLoss()

                // Suspends until the fragment posts a result under "result.key"; the listener
                // removes the fragment and then resumes. If no result ever arrives, the coroutine
                // stays suspended until the lifecycle scope is cancelled.
                suspendCoroutine { continuation ->
                    fragment.setFragmentResultListener("result.key") { _, _ ->
                        fm.beginTransaction().remove(fragment).commitAllowingStateLoss()
                        continuation.resume(Unit)
                    }
                }
            }
            is TagRequestResult.ApiRequestFail -> {
                EventTracker.trackEvent(EventCatalog.RECOMMEND_TAG_FAIL, "reason" to "api_request_fail")
            }
            is TagRequestResult.NoData -> {
                EventTracker.trackEvent(EventCatalog.RECOMMEND_TAG_FAIL, "reason" to "no_data")
            }
            is TagRequestResult.Timeout -> {
                EventTracker.trackEvent(EventCatalog.RECOMMEND_TAG_FAIL, "reason" to "timeout")
            }
        }
    }

    override fun finish() {
        // The zero check means only the first finish during a cold launch records the end time.
        if (EventTracker.TimingStats.isColdLaunch && EventTracker.TimingStats.initEndTime == 0L) {
            EventTracker.TimingStats.initEndTime = System.currentTimeMillis()
            Logger2.logInfo("ColdAppLaunch onTagChoiceFragEnd")
        }
        super.finish()
    }

    override fun execute() {
        if (EventTracker.TimingStats.isColdLaunch && EventTracker.TimingStats.initStartTime == 0L) {
            EventTracker.TimingStats.initStartTime = System.currentTimeMillis()
            Logger2.logInfo("ColdAppLaunch onTagChoiceFragCreate")
        }
        val tagInteractor = tagInteractorLazy.value
        // 不满足展示标签的条件时直接结束
        if (!(
                    ChannelUtil2.isBoutiqueMode() &&
                            tagInteractor.metaKv.localKvStore.appOpenTimes <= 1L
                    )
        ) {
            // For example, with appOpenTimes at 2, or outside boutique mode, the step ends here
            // and nothing is launched.
            finish()
            return
        }
        // 加载标签数据并展示界面
        activity.lifecycleScope
            .launch {
                loadAndShow()
            }
            .invokeOnCompletion {
                // invokeOnCompletion fires whether loadAndShow returns, throws or is cancelled, so
                // the chain advances in every case.
                finish()
            }
    }
}
