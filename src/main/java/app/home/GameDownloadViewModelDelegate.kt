package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.api.MetaApiService
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.MyPlayedGame
import com.meta.box.data.model.game.MetaAppInfoEntity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The home data a view model hands over to: the played games row and the download progress of its
 * games. Built per view model (NetworkModuleHolder) and cleared with it.
 */
class GameDownloadViewModelDelegate(
    private val metaRepository: MetaApiService,
) : HomeDataSource {

    val uniGameStatusInteractor: UniGameStatusInteractor by lazy { GlobalContext.get().get<UniGameStatusInteractor>() }
    private val downloaderInteractor: GameDownloaderInteractor by lazy { GlobalContext.get().get<GameDownloaderInteractor>() }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val playedGamesLiveData = MutableLiveData<List<MyPlayedGame>>()

    /** (position in the played games, percent) of the game being downloaded. */
    private val downloadProgressLiveData = MutableLiveData<Pair<Int, Float>>()

    private val downloadListener = object : GameDownloaderInteractor.DownloadListener {
        override fun onProgress(infoEntity: MetaAppInfoEntity, progress: Float, type: Int) {
            postProgress(infoEntity, progress)
        }

        override fun onSucceed(type: Int, infoEntity: MetaAppInfoEntity, apkFile: File) {
            postProgress(infoEntity, 1f)
        }
    }

    init {
        downloaderInteractor.addDownloadListener(downloadListener)
    }

    /** Games not in the played row are ignored. */
    private fun postProgress(infoEntity: MetaAppInfoEntity, progress: Float) {
        val games = playedGamesLiveData.value ?: return
        val index = games.indexOfFirst { it.packageName == infoEntity.packageName }
        if (index < 0) return
        games[index].loadPercent = progress
        downloadProgressLiveData.postValue(Pair(index, progress))
    }

    override fun getMyPlayedGames(): LiveData<List<MyPlayedGame>> = playedGamesLiveData

    override fun getDownloadProgress(): LiveData<Pair<Int, Float>> = downloadProgressLiveData

    /** Re-checks which played games have an update; posts only when a flag changed. */
    override fun refresh() {
        val games = playedGamesLiveData.value ?: return
        scope.launch { FindOutUpdateContinuation(games, false) }
    }

    /** Loads the played games row (page position); a failed load leaves the row as it is. */
    override fun getRecommendGame(position: Int): Job = scope.launch {
        val games = metaRepository.fetchPlayedGames(position)?.data ?: return@launch
        FindOutUpdateContinuation(games, true)
    }

    /** Fetches the game's detail, so the local copy is fresh when its page opens. */
    override fun getGameDetail(gameId: Long): Job = scope.launch {
        metaRepository.fetchGameInfoById(gameId)
    }

    override fun onCleared() {
        downloaderInteractor.removeDownloadListener(downloadListener)
        scope.cancel()
    }
}
