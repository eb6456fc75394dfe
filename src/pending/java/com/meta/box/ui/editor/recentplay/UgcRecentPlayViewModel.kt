package com.meta.box.ui.editor.recentplay

import android.content.ComponentCallbacks
import app.data.api.MetaApiService
import com.airbnb.mvrx.ViewModelContext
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


    /**
     * Runs once on construction, before any view is attached.
     */
    init {
        withState(RefreshSetupAction(this))
    }


    fun loadMoreData() {
        withState(RecentPlayStateObserver(this))
    }

    /**
     * Appends games whose gameId is not yet in uniqueGameIds, changing both collections. Example:
     * ids {1} with games [1, 2, 2] adds one game with id 2 and leaves ids as {1, 2}.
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

    companion object : KoinViewModelFactory<UgcRecentPlayViewModel, UgcRecentPlayModelState>() {

        override fun ComponentCallbacks.create(
            viewModelContext: ViewModelContext,
            state: UgcRecentPlayModelState
        ): UgcRecentPlayViewModel {
            // MetaApiService is resolved from Koin. The state comes from Mavericks.
            return UgcRecentPlayViewModel(get<MetaApiService>(), state)
        }
    }
}
