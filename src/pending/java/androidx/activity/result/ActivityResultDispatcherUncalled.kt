package androidx.activity.result

import androidx.camera.core.impl.CameraRepository
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.home.SurveyListCoroutine
import app.util6.AppContext
import com.meta.android.bobtail.ui.helper.BaseBusinessHandler
import com.meta.android.bobtail.util.IntentUtil
import com.meta.box.ui.recommend.RecommendFragment
import kotlinx.coroutines.launch

/*
 * Two branches of ActivityResultDispatcher that nothing in the app creates: the shrinker merged
 * library lambdas into it (ExoPlayer's ListenerSet.Event for a playback-state change, which needs
 * ExoPlayer's package-private PlaybackInfo, and CameraX's CameraRepository de-init resolver). They
 * are repeats of library code, kept here out of the build so the app's own branches compile.
 * Also two app branches nothing creates: the intent result of BaseBusinessHandler (whose own
 * IntentUtil callbacks are lambdas in that class; handleIntentResult is in no version of it) and
 * the pull-to-refresh of another version of RecommendFragment (setLoadMode, pageHelper,
 * loadFirstPage are in no version of that screen).
 */
class ActivityResultDispatcherUncalled(
    val target: Any,
    val type: Int
) : com.google.android.exoplayer2.util.ListenerSet.Event<Any?>,
    CallbackToFutureAdapter.Resolver<Void>,
    IntentUtil.IntentResultListener,
    com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    override fun invoke(t: Any?) {
        val playbackInfo = target as c5.p1_2
        (t as c5.r1_2.c_2).J(playbackInfo.n)
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any? {
        return CameraRepository.a(target as CameraRepository, completer)
    }

    override fun intentResult(success: Boolean, data: String) {
        (target as BaseBusinessHandler).handleIntentResult(success, data)
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        when (type) {
            else -> {
                target as RecommendFragment
                EventTracker.trackEvent(EventCatalog.RECOMMEND_REFRESH)
                // The load mode and pageHelper refresh run even offline. Only the page reset,
                // first-page load and survey reload need a network.
                target.setLoadMode(1)
                if (AppContext.isNetworkAvailable()) {
                    target.viewModel.setPage(1)
                    target.loadFirstPage()
                    val viewModel = target.viewModel
                    viewModel.viewModelScope.launch { SurveyListCoroutine(viewModel).invokeSuspend() }
                }
                target.pageHelper?.provider()?.refresh()
            }
        }
    }

}
