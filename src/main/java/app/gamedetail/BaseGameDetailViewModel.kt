/*
 * Base view model for a game detail page that turns the status interactor's game events into flows
 * for the page. In init, the interactor's UI state stream is narrowed to the game held in
 * currentAppInfo. Small hand-written Flow and FlowCollector pairs then pick out single state types
 * (install complete, launching, subscribe status) or map button statuses to their UIState. Two
 * button statuses, one for download and one for update, are shared as eager StateFlows in
 * viewModelScope and combined into memberShowStatus. currentAppInfo is the shared state that the
 * gid filters read at each emission, so until a game is set there, the gid-narrowed flows pass
 * nothing.
 */
package app.gamedetail

import android.app.Application
import androidx.annotation.UiThread
import androidx.collection.LruCache
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import com.meta.box.data.interactor.PackageInstallReceiverManager
import com.meta.box.data.interactor.TrustGameInfoInteractor
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.interactor.UserPrivilegeInteractor
import com.meta.box.data.model.game.GameDetailButtonStatus
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.UIState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Subclasses get the interactors as public vals. uiStateFlow is assigned in init, which runs after
 * the property initializers above it and before those below it, so every initializer after init
 * can read it.
 */
abstract class BaseGameDetailViewModel(
    val app: Application,
    val uniGameStatusInteractor: UniGameStatusInteractor,
    val trustGameInfoInteractor: TrustGameInfoInteractor,
    val packageChangedInteractor: PackageInstallReceiverManager,
    val privilegeInteractor: UserPrivilegeInteractor,
    val repository: MetaApiService,
) : ViewModel() {


    /**
     * Common UI state flow
     */
    protected lateinit var uiStateFlow: Flow<UIState>

    // region Privated Common Flows
    private val installedCompleteFlow
        get() = InstalledCompleteFlow(uiStateFlow)

    /**
     * Each read builds a fresh cold wrapper over the current uiStateFlow, so every collector
     * starts its own upstream collection, and a later reassignment of uiStateFlow affects only
     * wrappers built afterwards.
     */
    private val launchingFlow
        get() = LaunchingFlow(uiStateFlow)

    /**
     * Keeps only UIState.FetchedGameSubscribeStatus events; subscribeStatusFlow narrows them
     * further by app id.
     */
    private val fetchedSubscribeStatusFlow get() = FetchedSubscribeStatusFlow(uiStateFlow)

    /**
     * The three mapped getters wrap buttonStateFlow the same way: each GameDetailButtonStatus
     * becomes its status, and a null button status becomes a null UIState rather than being
     * dropped.
     */
    private val mappedStateSharedFlow
        get() = MappedStateFlow(buttonStateFlow)

    private val mappedLaunchingSharedFlow
        get() = MappedLaunchFlow(buttonStateFlow)

    private val mappedSubscribeSharedFlow
        get() = MappedSubscribeFlow(buttonStateFlow)
    // endregion

    // region Exposured Common Flows

    protected var buttonStateFlow = MutableSharedFlow<GameDetailButtonStatus?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Common External Flow Sources, mapped from [buttonStateFlow]
     * 1. [mappedLaunchingFlow] Button UIState
     * 2. [subscribeUIStateFlow] Button UIState for the subscribe state
     */
    open val mappedLaunchingFlow
        get() = mappedLaunchingSharedFlow

    /**
     * Open so subclasses can swap the subscribe button source; by default it emits the same
     * statuses as mappedLaunchingFlow.
     */
    open val subscribeUIStateFlow get() = mappedSubscribeSharedFlow

    /**
     * A getter, so it returns whatever flow buttonStateFlow holds at the moment of the read,
     * including one a subclass assigned later.
     */
    val gameDetailButtonStateFlow get() = buttonStateFlow
    // endregion

    // region Privated Common Flows
    class InstalledCompleteFlow(private val source: Flow<Any?>) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            source.collect(InstalledCompleteCollector(collector))
        }

        class InstalledCompleteCollector(private val collector: FlowCollector<Any?>) :
            FlowCollector<Any?> {
            /**
             * The when is an expression returning Unit, so a value that is not InstalledComplete
             * is swallowed without suspending and the upstream moves on to its next item.
             */
            override suspend fun emit(value: Any?) = when (value) {
                is UIState.InstalledComplete -> collector.emit(value)
                else -> {}
            }
        }

    }

    /**
     * Narrows UIState to UIState.Launching by a type check, so collectors receive the subtype
     * without casting.
     */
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
    internal val currentAppInfo = MutableStateFlow<MetaAppInfoEntity?>(null)

    /**
     * Null when no game is set; otherwise the id of the current game.
     */
    internal val currentAppId get() = (currentAppInfo.value as MetaAppInfoEntity?)?.id

    /**
     * The game is stored synchronously, so the gid filters use the new id from their next
     * emission. The refresh then runs in viewModelScope and is cancelled if the view model is
     * cleared first.
     */
    fun changeCurrentAppInfo(appInfo: MetaAppInfoEntity) {
        currentAppInfo.value = appInfo
        // The buttons follow the states of the game now shown.
        viewModelScope.launch { AppInfoRefresh(this@BaseGameDetailViewModel, appInfo).refresh() }
    }

    protected fun updateCurrentAppInfo(transformAppInfo: (old: MetaAppInfoEntity) -> MetaAppInfoEntity) {
        // With no current game the lambda is not invoked and no refresh is started.
        val oldSource = currentAppInfo.value ?: return
        changeCurrentAppInfo(transformAppInfo(oldSource))
    }

    protected fun updateAndGetCurrentAppInfo(transformAppInfo: (old: MetaAppInfoEntity) -> MetaAppInfoEntity): MetaAppInfoEntity? {
        // Returns null when no game is set. Otherwise it returns the transformed entity, which has
        // already been stored, with a refresh launched, by the time the caller gets it.
        val oldSource = currentAppInfo.value ?: return currentAppInfo.value
        return transformAppInfo(oldSource).also {
            changeCurrentAppInfo(it)
        }
    }
    // endregion

    // region Exposured common method

    fun onSubscribeSuccess() {
        // Example: a game whose isSubscribed() is true gets activeStatus "OPEN", and any other
        // game gets "SUBSCRIBED"; with no current game nothing changes.
        updateCurrentAppInfo {
            // Toggle the subscribe state locally
            it.copy(activeStatus = if (it.isSubscribed()) "OPEN" else "SUBSCRIBED")
        }
    }

    /**
     * With replay = 1 and DROP_OLDEST overflow, tryEmit always succeeds; a slow subscriber skips
     * older buffered statuses and receives the newest. With no subscribers it always succeeds and
     * replaces the replayed status.
     */
    @UiThread
    protected open fun changeUIState(old: GameDetailButtonStatus?, new: GameDetailButtonStatus?) =
        buttonStateFlow.tryEmit(new)

    // endregion

    // region Internal methods
    protected fun Flow<UIState>.filterGid(): Flow<UIState> {
        // The branch is chosen once, when the extension is called. Both wrappers then read
        // currentAppInfo again at each emission, so a game set later still takes effect.
        return if (currentAppInfo.value != null) {
            GidFilterFlow(this, this@BaseGameDetailViewModel)
        } else {
            GidPairFilterFlow(this, this@BaseGameDetailViewModel)
        }
    }
    /**
     * Passes a state only while a game is set and only if the state's id.gid equals that game's
     * id; with no game, every state is dropped.
     */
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
     * Applies the same per-emission check as GidFilterFlow; this is the wrapper picked in init,
     * when currentAppInfo is still null.
     */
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
     * True only for two subscribe-status states with the same app id. A pair in which either state
     * is another type counts as different: for example, Launching against a
     * FetchedGameSubscribeStatus of app 5 gives false.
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
                    // Unlike the gid filters, a null current id lets every subscribe status
                    // through. With current id 7, a status for app 7 passes and one for app 8 is
                    // dropped.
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
                    // Needs a current game, the same app id and isTsGame() to be true; a launch of
                    // the current game that is not a TS game is dropped.
                    if (value.app.id == it.id && value.app.isTsGame()) {
                        collector.emit(value)
                    }
                }
            }
        }
    }
    // endregion

    // region Sources of the button flows
    // Apps seen on this page by id; the TS events on leaving are sent for them
    val appInfoCache = LruCache<Long, MetaAppInfoEntity>(16)

    // States of the download button and of the update (patch) button, for the current game only
    private val uiStateSourceA: Flow<UIState> get() = uiStateFlow
    /**
     * A getter, so each read calls filterGid again and the wrapper is chosen by the value of
     * currentAppInfo at that moment.
     */
    private val uiStateSourceB: Flow<UIState> get() = uniGameStatusInteractor.updateStateFlow.filterGid()

    private val latestButtonStatusFlowA: Flow<GameDetailButtonStatus?> get() = buttonStateFlow
    /**
     * Replays the latest status to each new collector; uiStateFlowD maps it to its UIState.
     */
    private val latestButtonStatusFlowB = MutableSharedFlow<GameDetailButtonStatus?>(replay = 1)

    /**
     * Status of the download button, null until the first state of the game arrives.
     */
    val buttonStatus: StateFlow<GameDetailButtonStatus?> by lazy {
        // Forced during construction, because memberShowStatus reads buttonStatusStateFlowA.
        // Collection then runs from construction until viewModelScope is cancelled, holding the
        // last status of the current game.
        buttonStatusFlowA.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    }

    /**
     * Status of the update (patch) button.
     */
    val packageButtonStatusFlow: StateFlow<GameDetailButtonStatus?> by lazy {
        // Also forced by memberShowStatus during construction. Its upstream is updateStateFlow
        // narrowed by gid, so update states of other games never reach it.
        buttonStatusFlowB.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    }

    private val buttonStatusStateFlowA: Flow<GameDetailButtonStatus?> get() = buttonStatus
    private val buttonStatusStateFlowB: Flow<GameDetailButtonStatus?> get() = packageButtonStatusFlow
    private val launchingStateFlow: Flow<UIState.Launching> get() = launchingFlow
    private val needAppFlowSource: Flow<MetaAppInfoEntity?> get() = currentAppInfo
    // endregion

    // region Flows the page collects
    // The app whose install just completed
    val appInfoFlow: Flow<MetaAppInfoEntity> get() = installedCompleteFlow.filterIsInstance<UIState.InstalledComplete>().map { it.app }
    /**
     * The failure flows are plain type filters over the gid-narrowed stream, so only failures of
     * the current game arrive.
     */
    val launchFailureFlow: Flow<UIState.LaunchFailure> get() = uiStateSourceA.filterIsInstance()
    val installFailureFlow: Flow<UIState.InstallFailure> get() = uiStateSourceA.filterIsInstance()
    val downloadFailureFlow: Flow<UIState.DownloadFailure> get() = uiStateSourceA.filterIsInstance()
    /**
     * Reads the interactor's update-state stream rather than the download stream, so install
     * failures of the update pack arrive here.
     */
    val updateInstallFailureFlow: Flow<UIState.UpdateInstallFailure> get() = uiStateSourceB.filterIsInstance()
    // Download failures of the update pack
    val packageButtonStateFlow: Flow<UIState.DownloadFailure> get() = uiStateSourceB.filterIsInstance()
    /**
     * A new wrapper is built on each read; it chains the launching type filter with the TS-game
     * check of LaunchingFilterFlow.
     */
    val startTsGameFlow: Flow<UIState.Launching> get() = LaunchingFilterFlow(launchingFlow, this)
    val subscribeStatusFlow: Flow<UIState.FetchedGameSubscribeStatus> get() = SubscribeStatusFilterFlow(fetchedSubscribeStatusFlow, this)
    val assistInstalledFlow: Flow<UIState.AssistInstalledComplete> get() = uiStateSourceA.filterIsInstance()
    /**
     * No replay and one extra slot: tryEmit succeeds while that slot is free, and a message sent
     * while nothing collects is lost.
     */
    val toastFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)
    // endregion

    init {
        // currentAppInfo is null at this point, so filterGid picks GidPairFilterFlow; states start
        // passing once a game is set.
        uiStateFlow = uniGameStatusInteractor.uiStateFlow.filterGid()
    }

    fun forEachCachedAppInfo(action: (MetaAppInfoEntity) -> Unit) {
        // snapshot() copies the entries, ordered from least to most recently used, so action may
        // change the cache without disturbing the loop.
        appInfoCache.snapshot().values.forEach(action)
    }

    fun onFeedbackTipShown(eventKey: String) {
        // Launched in viewModelScope, so the count is cancelled if the view model is cleared
        // before it finishes.
        viewModelScope.launch {
            QuitFeedbackTipCount(this@BaseGameDetailViewModel, eventKey).count()
        }
    }

    /**
     * Emits the initial null, then again only when the game id changes. Updates to the same game,
     * such as those from onSubscribeSuccess, are not re-emitted.
     */
    val needAppFlow = needAppFlowSource.distinctUntilChanged { old, new ->
        old?.id == new?.id
    }

    /**
     * Equality on UIState drops consecutive repeats, so emitting the same status twice through
     * changeUIState reaches collectors once.
     */
    val uiStateFlowA = latestButtonStatusFlowA.map {
        it?.status
    }.distinctUntilChanged()

    /**
     * Reads the eager StateFlow, so a new collector gets the latest status at once, starting with
     * null.
     */
    val uiStateFlowB = buttonStatusStateFlowA.map {
        it?.status
    }.distinctUntilChanged()

    /**
     * Has no distinct step: every value the StateFlow delivers is mapped and passed on.
     */
    val uiStateFlowC = buttonStatusStateFlowB.map {
        it?.status
    }

    val uiStateFlowD = latestButtonStatusFlowB.map {
        it?.status
    }

    // App of the game that is being launched, re-emitted only when the game changes
    val launchingAppFlow = launchingStateFlow.map {
        it.app
    }.distinctUntilChangedBy { it.id }

    // Getters: the lazy button statuses above read them while the properties are still initialised
    val buttonStatusFlowA: Flow<GameDetailButtonStatus> get() = uiStateSourceA.map {
        // Wraps every state, of any type, into a button status; nothing is filtered here.
        GameDetailButtonStatus(it)
    }

    val buttonStatusFlowB: Flow<GameDetailButtonStatus> get() = uiStateSourceB.map {
        GameDetailButtonStatus(it)
    }

    // Only apps whose info is already in the cache pass through
    val cachedAppFlow = appInfoFlow.filter {
        // LruCache get also marks the entry as recently used, so a match keeps that app in the
        // cache longer.
        appInfoCache[it.id] != null
    }

    /**
     * combine waits for both StateFlows, which emit their initial null at once, so the first value
     * is false. It turns true when the download button is Installed or the update button is
     * SelectUpdate or MandatoryUpdate, and repeated values are dropped.
     */
    val memberShowStatus = combine(
        buttonStatusStateFlowA, buttonStatusStateFlowB
    ) { first, second ->
        first?.status is UIState.Installed
                || second?.status is UIState.SelectUpdate
                || second?.status is UIState.MandatoryUpdate
    }.distinctUntilChanged()
}
