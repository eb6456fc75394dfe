/*
 * Holds the game-detail and launch-status state flows and hands the work to helper classes.
 * loadGameDetail starts GameDetailLoader in the view-model scope, while launchGame runs
 * GameLaunchTask in the caller's coroutine. A launch depends on detail having loaded first, since
 * the task reads the detail state.
 */
package app.floatball

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.meta.box.data.interactor.UniGameStatusInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.floatingball.GameLaunchStatus
import app.data.api.MetaApiService

class GameDownloadedViewModel(
    internal val metaRepository: MetaApiService,
    internal val uniGameStatusInteractor: UniGameStatusInteractor,
) : ViewModel() {
    /**
     * Null until the loader's first result arrives.
     */
    internal val mutableGameDetail = MutableStateFlow<DataResult<MetaAppInfoEntity>?>(null)

    val gameDetail = mutableGameDetail

    internal val mutableLaunchStatus = MutableStateFlow<GameLaunchStatus?>(null)
    val launchStatus = mutableLaunchStatus

    fun loadGameDetail(gameId: Long) {
        viewModelScope.launch { GameDetailLoader(this@GameDownloadedViewModel, gameId).load() }
    }

    suspend fun launchGame(context: Context) {
        GameLaunchTask(this, context).run()
    }
}
