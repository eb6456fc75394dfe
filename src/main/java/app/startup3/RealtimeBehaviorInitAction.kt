package app.startup3

import com.meta.box.data.interactor.RealtimeEventAggregator
import com.meta.box.data.interactor.RecommendRealtimeBehaviorInitObserver
import com.meta.box.data.interactor.RecommendRealtimeBehaviorRestore
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * Restores the realtime behaviour events kept from the last run and stores them again whenever the
 * app goes to the background; only when realtime collection is on.
 */
object RealtimeBehaviorInitAction : () -> Unit {
    override fun invoke() {
        val aggregator = GlobalContext.get().get<RealtimeEventAggregator>()
        if (!aggregator.realtimeEnabled) return
        RecommendRealtimeBehaviorRestore(aggregator).restore()
        // scope runs on the main thread, where the process lifecycle may be observed.
        aggregator.scope.launch {
            aggregator.lifecycleOwner.lifecycle.addObserver(RecommendRealtimeBehaviorInitObserver(aggregator))
        }
    }
}
