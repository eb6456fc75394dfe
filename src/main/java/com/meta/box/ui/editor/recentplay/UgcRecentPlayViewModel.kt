/*
 * Holds the recent-play state and starts the first refresh as soon as it is created. Paging goes
 * through RecentPlayStateObserver, and executeJob and executeFlow give such outside actions access
 * to Mavericks' execute. The companion builds the view model with a MetaApiService taken from
 * Koin.
 */
package com.meta.box.ui.editor.recentplay

import android.content.ComponentCallbacks
import app.data.api.MetaApiService
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KProperty1
import com.meta.box.data.model.game.ugc.UgcRecentPlayInfo
import com.meta.box.ui.core.BaseMavericksViewModel
import com.meta.box.ui.core.KoinViewModelFactory
import org.koin.android.ext.android.get
import app.ugc.recent.RecentPlayStateObserver
import app.ugc.recent.RefreshSetupAction

class UgcRecentPlayViewModel(
    val repository: MetaApiService,
    initialState: UgcRecentPlayModelState
) : BaseMavericksViewModel<UgcRecentPlayModelState>(initialState) {


    init {
        // Same action the fragment's retry runs.
        withState(RefreshSetupAction(this))
    }


    fun loadMoreData() {
        withState(RecentPlayStateObserver(this))
    }

    /**
     * Appends games whose gameId is not yet in the set and adds each id, so duplicates inside
     * games are dropped too: set {1} with games [1, 2, 2] adds one 2 and leaves the set {1, 2}.
     */
    fun addUniqueInfos(
        uniqueGameIds: java.util.HashSet<Long>,
        result: ArrayList<UgcRecentPlayInfo>,
        games: List<UgcRecentPlayInfo>
    ) {
        for (game in games) {
            if (!uniqueGameIds.contains(game.gameId)) {
                result += game
                uniqueGameIds += game.gameId
            }
        }
    }

    /** For the actions outside this class: runs the job and reduces its result into the state. */
    fun <T> executeJob(
        job: suspend () -> T,
        reducer: UgcRecentPlayModelState.(Async<T>) -> UgcRecentPlayModelState
    ) = job.execute(reducer = reducer)

    /** For the actions outside this class: collects the flow and reduces each value into the state. */
    fun <T> executeFlow(
        flow: Flow<T>,
        retainValue: KProperty1<UgcRecentPlayModelState, Async<T>>?,
        reducer: UgcRecentPlayModelState.(Async<T>) -> UgcRecentPlayModelState
    ) = flow.execute(retainValue = retainValue, reducer = reducer)

    companion object : KoinViewModelFactory<UgcRecentPlayViewModel, UgcRecentPlayModelState>() {

        override fun ComponentCallbacks.create(
            viewModelContext: ViewModelContext,
            state: UgcRecentPlayModelState
        ): UgcRecentPlayViewModel {
            return UgcRecentPlayViewModel(get<MetaApiService>(), state)
        }
    }
}
