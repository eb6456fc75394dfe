package app.gamedetail

import androidx.annotation.UiThread
import androidx.lifecycle.ViewModel
import com.meta.box.data.model.game.GameDetailButtonStatus
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Subclasses must assign uiStateFlow before any of the private filtered flows is read. Each getter
 * reads it at once, so early access throws UninitializedPropertyAccessException.
 */
abstract class BaseGameDetailViewModel : ViewModel() {

    /**
     * Common UI state flow
     */
    protected lateinit var uiStateFlow: Flow<UIState>

    // region Privated Common Flows
    private val installedCompleteFlow
        get() = InstalledCompleteFlow(uiStateFlow)

    /**
     * Every read of these getters builds a new wrapper. Nothing is shared between collectors, and
     * each collection subscribes to the source again.
     */
    private val launchingFlow
        get() = LaunchingFlow(uiStateFlow)

    private val fetchedSubscribeStatusFlow get() = FetchedSubscribeStatusFlow(uiStateFlow)

    /**
     * Each collection subscribes straight to buttonStateFlow, so it first receives the replayed
     * latest status.
     */
    private val mappedStateSharedFlow
        get() = MappedStateFlow(buttonStateFlow)

    private val mappedLaunchingSharedFlow
        get() = MappedLaunchFlow(buttonStateFlow)

    private val mappedSubscribeSharedFlow
        get() = MappedSubscribeFlow(buttonStateFlow)
    // endregion

    // region Exposured Common Flows

    protected var buttonStateFlow = MutableSharedFlow<GameDetailButtonStatus?>(replay = 1)

    /**
     * Common External Flow Sources, mapped from [buttonStateFlow]
     * 1. [mappedLaunchingFlow] Button UIState
     * 2. [subscribeUIStateFlow] Button UIState for the subscribe state
     */
    open val mappedLaunchingFlow
        get() = mappedLaunchingSharedFlow

    open val subscribeUIStateFlow get() = mappedSubscribeSharedFlow

    val gameDetailButtonStateFlow get() = buttonStateFlow
    // endregion

    // region Privated Common Flows
    class InstalledCompleteFlow(private val source: Flow<Any?>) : Flow<Any?> {
        /**
         * Flow is covariant, so a Flow<UIState> can be passed as source. Only InstalledComplete
         * values reach the collector; all others are dropped.
         */
        override suspend fun collect(collector: FlowCollector<Any?>) {
            source.collect(InstalledCompleteCollector(collector))
        }

        class InstalledCompleteCollector(private val collector: FlowCollector<Any?>) :
            FlowCollector<Any?> {
            override suspend fun emit(value: Any?) = when (value) {
                is UIState.InstalledComplete -> collector.emit(value)
                else -> {}
            }
        }

    }

    class LaunchingFlow(private val upstream: Flow<UIState>) : Flow<UIState.Launching> {
        override suspend fun collect(collector: FlowCollector<UIState.Launching>) {
            upstream.collect(LaunchingInstanceCollector(collector))
        }

        class LaunchingInstanceCollector(private val collector: FlowCollector<UIState.Launching>) :
            FlowCollector<UIState> {
            override suspend fun emit(value: UIState) {
                if (value is UIState.Launching) {
                    collector.emit(value)
                }
            }
        }
    }

    class FetchedSubscribeStatusFlow(private val upstream: Flow<UIState>) :
        Flow<UIState.FetchedGameSubscribeStatus> {
        override suspend fun collect(collector: FlowCollector<UIState.FetchedGameSubscribeStatus>) {
            upstream.collect(SubscribeStatusInstanceCollector(collector))
        }

        class SubscribeStatusInstanceCollector(private val collector: FlowCollector<UIState.FetchedGameSubscribeStatus>) :
            FlowCollector<UIState> {
            override suspend fun emit(value: UIState) {
                if (value is UIState.FetchedGameSubscribeStatus) {
                    collector.emit(value)
                }
            }
        }
    }
    // endregion

    // region Privated Mapped Common Flows
    class MappedStateFlow(
        private val upstream: MutableSharedFlow<GameDetailButtonStatus?>,
    ) : Flow<UIState?> {
        override suspend fun collect(collector: FlowCollector<UIState?>) {
            upstream.collect(MappedStateCollector(collector))
        }

        class MappedStateCollector(
            private val collector: FlowCollector<UIState?>,
        ) : FlowCollector<GameDetailButtonStatus?> {
            /**
             * A null button status is forwarded as a null UIState, not skipped.
             */
            override suspend fun emit(value: GameDetailButtonStatus?) =
                collector.emit(value?.status)
        }
    }

    class MappedLaunchFlow(
        private val upstream: MutableSharedFlow<GameDetailButtonStatus?>,
    ) : Flow<UIState?> {
        override suspend fun collect(collector: FlowCollector<UIState?>) {
            upstream.collect(MappedLaunchCollector(collector))
        }

        class MappedLaunchCollector(private val collector: FlowCollector<UIState?>) : FlowCollector<GameDetailButtonStatus?> {
            override suspend fun emit(value: GameDetailButtonStatus?) =
                collector.emit(value?.status)
        }
    }

    class MappedSubscribeFlow(private val upstream: MutableSharedFlow<GameDetailButtonStatus?>) :
        Flow<UIState?> {
        override suspend fun collect(collector: FlowCollector<UIState?>) {
            upstream.collect(MappedSubscribeCollector(collector))
        }

        class MappedSubscribeCollector(private val collector: FlowCollector<UIState?>) :
            FlowCollector<GameDetailButtonStatus?> {
            override suspend fun emit(value: GameDetailButtonStatus?) =
                collector.emit(value?.status)
        }
    }
    // endregion

    // region Private MetaAppInfo
    private val currentAppInfo = MutableStateFlow<MetaAppInfoEntity?>(null)

    private val currentAppId get() = (currentAppInfo.value as MetaAppInfoEntity?)?.id

    protected fun changeCurrentAppInfo(appInfo: MetaAppInfoEntity) {
        currentAppInfo.value = appInfo
    }

    protected fun updateCurrentAppInfo(transformAppInfo: (old: MetaAppInfoEntity) -> MetaAppInfoEntity) {
        // With no app info set, the transform is not run and nothing changes.
        val oldSource = currentAppInfo.value ?: return
        changeCurrentAppInfo(transformAppInfo(oldSource))
    }

    protected fun updateAndGetCurrentAppInfo(transformAppInfo: (old: MetaAppInfoEntity) -> MetaAppInfoEntity): MetaAppInfoEntity? {
        // Returns null when no app info is set, and the transform is skipped.
        val oldSource = currentAppInfo.value ?: return currentAppInfo.value
        return transformAppInfo(oldSource).also {
            changeCurrentAppInfo(it)
        }
    }
    // endregion

    // region Exposured common method

    fun onSubscribeSuccess() {
        // Flips the stored flag, so two successes in a row restore the original value. Does
        // nothing before app info is set.
        updateCurrentAppInfo {
            // Toggle the subscribe state locally
            it.copy(isSubscribe = !it.isSubscribe)
        }
    }

    /**
     * With replay = 1 and no extra buffer, tryEmit returns false and drops the value while a
     * subscriber has not yet taken the buffered status. With no subscribers it always succeeds and
     * replaces the replayed status.
     */
    @UiThread
    protected open fun changeUIState(old: GameDetailButtonStatus?, new: GameDetailButtonStatus?) =
        buttonStateFlow.tryEmit(new)

    // endregion

    // region Internal methods
    protected fun Flow<UIState>.filterGid(): Flow<UIState> {
        // The branch is chosen once, when filterGid is called. Both filters re-read currentAppInfo
        // for every value, so later app changes still apply.
        return if (currentAppInfo.value != null) {
            GidFilterFlow(this, this@BaseGameDetailViewModel)
        } else {
            GidPairFilterFlow(this, this@BaseGameDetailViewModel)
        }
    }
    class GidFilterFlow(private val upstream: Flow<UIState>, private val viewModel: BaseGameDetailViewModel) :
        Flow<UIState> {
        override suspend fun collect(collector: FlowCollector<UIState>) {
            upstream.collect(GidFilterCollector(collector, viewModel))
        }

        class GidFilterCollector(
            private val collector: FlowCollector<UIState>,
            private val viewModel: BaseGameDetailViewModel,
        ) : FlowCollector<UIState> {

            override suspend fun emit(value: UIState) {
                // While no app info is set every state is dropped. Matching compares the state's
                // gid with the current app id.
                if (viewModel.currentAppInfo.value != null) {
                    (viewModel.currentAppInfo.value as MetaAppInfoEntity?)?.let {
                        // Only pass states of the current game
                        if (value.id.gid == it.id) {
                            collector.emit(value)
                        }
                    }
                }
            }
        }
    }

    class GidPairFilterFlow(private val upstream: Flow<UIState>, private val viewModel: BaseGameDetailViewModel) :
        Flow<UIState> {
        override suspend fun collect(collector: FlowCollector<UIState>) {
            upstream.collect(GidPairFilterCollector(collector, viewModel))
        }

        class GidPairFilterCollector(
            private val collector: FlowCollector<UIState>,
            private val viewModel: BaseGameDetailViewModel,
        ) : FlowCollector<UIState> {

            override suspend fun emit(value: UIState) {
                if (viewModel.currentAppInfo.value != null) {
                    (viewModel.currentAppInfo.value as MetaAppInfoEntity?)?.let {
                        // Only pass states of the current game
                        if (value.id.gid == it.id) {
                            collector.emit(value)
                        }
                    }
                }
            }
        }
    }

    /**
     * True only for two FetchedGameSubscribeStatus values with the same app id. Any other pair,
     * including two states of another type, counts as different.
     */
    object SubscribeSameAppComparator : (UIState, UIState) -> Boolean {
        override fun invoke(p1: UIState, p2: UIState): Boolean {
            return p1 is UIState.FetchedGameSubscribeStatus && p2 is UIState.FetchedGameSubscribeStatus
                    && p1.app.id == p2.app.id
        }
    }

    class SubscribeStatusFilterFlow(private val upstream: Flow<UIState.FetchedGameSubscribeStatus>, private val viewModel: BaseGameDetailViewModel) :
        Flow<UIState.FetchedGameSubscribeStatus> {
        override suspend fun collect(collector: FlowCollector<UIState.FetchedGameSubscribeStatus>) {
            upstream.collect(SubscribeStatusFilterCollector(collector, viewModel))
        }

        class SubscribeStatusFilterCollector(
            private val collector: FlowCollector<UIState.FetchedGameSubscribeStatus>,
            private val viewModel: BaseGameDetailViewModel,
        ) : FlowCollector<UIState.FetchedGameSubscribeStatus> {
            override suspend fun emit(value: UIState.FetchedGameSubscribeStatus) {
                with (viewModel.currentAppId) {
                    // Unlike the gid filters, a missing current app id lets every subscribe status
                    // through.
                    if (this == null || value.app.id == this) {
                        collector.emit(value)
                    }
                }
            }
        }
    }

    class LaunchingFilterFlow(private val upstream: Flow<UIState.Launching>, private val viewModel: BaseGameDetailViewModel) : Flow<UIState.Launching> {
        override suspend fun collect(collector: FlowCollector<UIState.Launching>) {
            upstream.collect(LaunchingFilterCollector(collector, viewModel))
        }

        class LaunchingFilterCollector(
            private val collector: FlowCollector<UIState.Launching>,
            private val viewModel: BaseGameDetailViewModel,
        ) : FlowCollector<UIState.Launching> {
            override suspend fun emit(value: UIState.Launching) {
                (viewModel.currentAppInfo.value as MetaAppInfoEntity?)?.let {
                    // Passes only launches of the current app that are TS games. With no app info
                    // set everything is dropped.
                    if (value.app.id == it.id && value.app.isTsGame) {
                        collector.emit(value)
                    }
                }
            }
        }
    }
    // endregion
}
