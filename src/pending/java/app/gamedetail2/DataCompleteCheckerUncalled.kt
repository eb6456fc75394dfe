package app.gamedetail2

import androidx.core.view.isVisible
import com.meta.box.R
import com.meta.box.ui.detail.origin.GameDetailFragment
import kotlinx.coroutines.CoroutineScope
import app.util6.ToastUtil2
import tsengine.EngineStatus

/** Shows the retry state when the game data is not complete enough to be shown. */
class DataCompleteChecker(
    private val fragment: GameDetailFragment,
    private val loadFinished: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val gameInfo = fragment.gameInfo
        // TS games depend only on engine availability. Other games depend on the
        // install-environment check.
        val dataCompleteToShow = if (gameInfo.isTsGame) {
            EngineStatus.current.available()
        } else {
            val interactor = fragment.installEnvInteractor
            val context = fragment.requireContext()
            val installed = interactor.checkInstallEnv(
                context,
                gameInfo.packageName,
                gameInfo.installEnvStatus,
                false,
            )
            gameInfo.dataCompleteToShow(installed)
        }
        // Nothing happens until loading has finished, so incomplete data during loading never
        // triggers the retry state.
        if (loadFinished && !dataCompleteToShow) {
            ToastUtil2.showToastIfNotEmpty(fragment.getString(R.string.fetch_game_detail_failed))
            fragment.downloadButton.setState(7)
            fragment.downloadButton.setProgressText(-1, fragment.getString(R.string.retry_download_game))
            fragment.binding.bottomLayout.root.isVisible = true
        }
    }
}
