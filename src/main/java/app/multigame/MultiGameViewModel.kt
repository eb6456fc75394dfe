/*
 * Holds a game list as LiveData and loads it from MetaApiService by key. When the toggle is on, it
 * patches rows whenever the status interactor emits a download or update state. Both collectors
 * run in viewModelScope and reassign the whole list, so observers get a new list on every
 * emission.
 */
package app.multigame

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.community.MultiGameListData
import com.meta.box.data.model.game.UIState
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.extension.collectIn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

abstract class MultiGameViewModel(
    val repository: MetaApiService,
    val uniGameStatusInteractor: UniGameStatusInteractor
) : ViewModel() {
    val mutableGames: MutableLiveData<List<MultiGameListData>> = MutableLiveData()
    val games: LiveData<List<MultiGameListData>> = mutableGames

    init {
        // Read once at construction; turning the toggle on later does not start the collectors.
        if (PandoraToggle.isPrireNixCanDownloadGame) {
            // Keep each matching game's download button state in sync
            uniGameStatusInteractor.uiStateFlow.collectIn(viewModelScope, FlowCollector<UIState> { state ->
                val newList = mutableGames.value?.map {
                    var data = it
                    // Matches by game id, or by package name when the row has one. A row with id 5
                    // and a null package matches only states whose gid is 5.
                    if (it.id == state.id.gid || it.packageName != null && it.packageName == state.id.pkg) {
                        data = data.copy(downloadButtonUIState = state)
                    }
                    data
                }
                if (newList != null) {
                    // Reassigned even when no row matched, so observers still fire.
                    mutableGames.value = newList
                }
            })

            // Keep each matching game's update button state in sync
            uniGameStatusInteractor.updateStateFlow.collectIn(viewModelScope, FlowCollector<UIState> { state ->
                val newList = mutableGames.value?.map {
                    if (it.id == state.id.gid || it.packageName != null && it.packageName == state.id.pkg) {
                        it.copy(updateButtonUIState = state)
                    } else {
                        it
                    }
                }
                if (newList != null) {
                    mutableGames.value = newList
                }
            })
        }
    }

    fun getGameById(key: String) {
        viewModelScope.launch {
            // Replaces any earlier list, including states patched in by the collectors, with the
            // fetched response as-is.
            mutableGames.value = repository.getMultiGameList(key)
        }
    }
}
