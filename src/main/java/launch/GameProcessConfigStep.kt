/*
 * Records launch bookkeeping for a game before its process starts. For a launch that is not yet
 * launched, not metaverse-ready and not failed, it seeds a download count and reports full
 * progress. For a launch already marked launched, it syncs the game config. In every case it
 * stores the launch resource-id bean. Its three dependencies come from Koin lazily, on first use.
 */
package launch

import android.content.Context
import app.data.api.MetaApiService
import app.kv.MetaKVStore
import app.metaverse.launch.TSLaunchParams
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.function.metaverse.KoinHolder

/**
 * 进程配置
 */

class GameProcessConfigStep : SuspendCheckStep {
    /**
     * Each lazy property calls error() on first access if Koin has not been started. The step must
     * therefore not run before Koin starts.
     */
    private val metaverseRepo: MetaKVStore by lazy {
        (KoinHolder.koin ?: error("KoinApplication has not been started")).get()
    }

    private val gameSyncService: MetaApiService by lazy {
        (KoinHolder.koin ?: error("KoinApplication has not been started")).get()
    }

    private val gameConfigInteractor: GameDownloaderInteractor by lazy {
        (KoinHolder.koin ?: error("KoinApplication has not been started")).get()
    }

    override suspend fun executeSuspend(ctx: Context, state: TSLaunchParams) {
        // toLong() throws NumberFormatException for a non-numeric id, which aborts the step before
        // anything is written.
        val gameId = state.gameIdString.toLong()
        val pkgName = state.packageName

        // All three flags must be false. This covers a fresh launch that has neither started,
        // become ready, nor failed.
        if (!state.launched && !state.metaverseReady && !state.loadingFailed) {
            val holder = metaverseRepo.downloadKV
            val cnt = holder.getDownloadCount(gameId, pkgName)
            // A count of zero or less is seeded once. A positive count is left as it is, so
            // repeated launches do not reset it.
            if (cnt <= 0) {
                holder.setDownloadCount(gameId, pkgName)
            }
            // 1.0f is sent to both the game info update and the download state, which marks the
            // game as fully available.
            val progress = 1.0f
            gameSyncService.updateMyGameInfo(state.gameInfo, progress)
            gameConfigInteractor.updateDownloadState(
                status = 0,
                packageName = pkgName,
                progress = progress
            )
        }
        // This check is separate from the one above, so a launched state skips the download
        // bookkeeping but still syncs the config.
        if (state.launched) {
            gameSyncService.syncGameConfig(state.gameInfo)
        }
        // The launch resId is saved by package and by game id on every run, whatever the state flags.
        metaverseRepo.analyticKV.let {
            it.saveLaunchResIdBean(
                packageName = pkgName,
                resIdBean = state.resIdBean
            )
            it.saveResIdBeanByGameId(
                gameId = state.gameIdString,
                resIdBean = state.resIdBean
            )
        }
    }
}
