package com.meta.box.data.interactor

import androidx.collection.LruCache
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.data.model.game.Extra
import com.meta.box.data.model.game.Identity
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.UIState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

/**
 * Routes each game's UI states into two flows, the state to show and the update-related state.
 */
class UniGameStatusInteractor {

    /**
     * StateFlow drops a value equal to its current one, so repeating a state wakes no collector.
     */
    private val uiState = MutableStateFlow<UIState?>(null)
    private val subscribeState = MutableStateFlow<UIState?>(null)

    // An entry's job is cancelled once the entry leaves the cache
    private val interactorCache = object : LruCache<Identity, Pair<Any, Job>>(32) {
        // LruCache also calls this when put replaces a value under the same key, so the replaced
        // pair's job is cancelled too.
        override fun entryRemoved(
                evicted: Boolean,
                key: Identity,
                oldValue: Pair<Any, Job>,
                newValue: Pair<Any, Job>?
        ) {
            oldValue.second.cancel(null)
        }
    }

    /**
     * With no replay or buffer, emit waits for every subscriber, and with none subscribed the
     * value is dropped.
     */
    private val statusEvents = MutableSharedFlow<UIState>()

    // Update related states go to subscribeState, the state to show goes to uiState
    inner class UiStateCollector : FlowCollector<UIState> {

        override suspend fun emit(value: UIState) {
            emitState(value)
        }

        private suspend fun emitState(uIState: UIState) {
            when (uIState) {
                is UIState.FetchingGameSubscribeStatus -> {
                    // Each branch updates subscribeState before uiState, so a uiState collector
                    // already sees the matching update state.
                    subscribeState.emit(UIState.None(uIState.id.gid, uIState.id.pkg))
                    uiState.emit(uIState)
                }

                is UIState.FetchedGameSubscribeStatus -> {
                    subscribeState.emit(UIState.None(uIState.id.gid, uIState.id.pkg))
                    uiState.emit(uIState)
                }

                is UIState.SelectUpdate -> {
                    subscribeState.emit(uIState)
                    // An optional update keeps the game shown as installed.
                    uiState.emit(UIState.Installed(uIState.app, Extra(false)))
                }

                is UIState.MandatoryUpdate -> {
                    subscribeState.emit(uIState)
                    // A mandatory update clears the shown state.
                    uiState.emit(UIState.None(uIState.id.gid, uIState.id.pkg))
                }

                is UIState.Installed -> {
                    // A finished update clears the update state and re-shows the app as plain
                    // Installed.
                    if (uIState.extra?.isUpdate == true) {
                        subscribeState.emit(UIState.None(uIState.id.gid, uIState.id.pkg))
                        uiState.emit(UIState.Installed(uIState.app, Extra(false)))
                    } else {
                        uiState.emit(uIState)
                    }
                }

                is UIState.UpdatePackDownload -> {
                    subscribeState.emit(uIState)
                    if (uIState.app.isSelectUpdate) {
                        uiState.emit(UIState.Installed(uIState.app, Extra(false)))
                    } else {
                        uiState.emit(
                                UIState.None(uIState.app.id, uIState.app.packageName, Extra(false))
                        )
                    }
                }

                is UIState.UpdateInstalling -> {
                    subscribeState.emit(uIState)
                    uiState.emit(UIState.None(uIState.id.gid, uIState.id.pkg))
                }

                else -> {
                    // States flagged as updates go only to subscribeState and leave the shown
                    // state unchanged.
                    if (uIState.extra?.isUpdate == true) {
                        subscribeState.emit(uIState)
                    } else {
                        uiState.emit(uIState)
                    }
                }
            }
        }

    }

    private inner class StatusLogCollector(private val identity: Identity) : FlowCollector<UIState> {
        override suspend fun emit(value: UIState) {
            emitAndLog(value)
        }

        private suspend fun emitAndLog(uiState: UIState) {
            // Logging happens only after every subscriber has taken the event.
            statusEvents.emit(uiState)
            val logger = Timber.Forest
            logger.tag("UIStateDebug")
            logger.d("emit[id=$identity] $uiState")
        }
    }

    private class InvokeOnCompletionLogger(private val identity: Identity) : (Throwable?) -> Unit {
        override fun invoke(p1: Throwable?) {
            val logger = Timber.Forest
            logger.tag("UIStateDebug")
            logger.d("invokeOnCompletion[id=$identity]")
        }
    }

    private class SubscribeStatusCollector(
            private val uiStateCollector: xr.n1_2<UIState>,
            private val entity: MetaAppInfoEntity
    ) : FlowCollector<DataResult<ChoiceGameInfo>> {

        override suspend fun emit(value: DataResult<ChoiceGameInfo>) {
            // A failed result or missing data counts as not subscribed.
            val map = value.takeIf { it.isSuccess }?.data?.isGameSubscribed
            uiStateCollector.emit(UIState.FetchedGameSubscribeStatus(entity, map == true))
        }
    }

    private class ResolveServiceAFunction(private val koinScope: org.koin.core.scope.Scope) :
        Function0<SubscribedGamePreloader?> {
        /**
         * Resolved on every call, and the result may be null.
         */
        override fun invoke(): SubscribedGamePreloader? {
            return koinScope.get(SubscribedGamePreloader::class)
        }
    }

    private class ResolveServiceBFunction(private val koinScope: org.koin.core.scope.Scope) :
        Function0<EmulatorGameInteractor?> {
        override fun invoke(): EmulatorGameInteractor? =
                koinScope.get(EmulatorGameInteractor::class)
    }

    private object DefaultInstanceFactory : Function0<rh.y_2> {
        override fun invoke(): rh.y_2 {
            // Each call returns a new instance.
            return rh.y_2()
        }
    }


}
