package app.recommend

import com.meta.box.R
import com.meta.box.data.model.game.UIState
import com.meta.box.ui.recommend.RecommendFragment
import com.meta.box.util.extension.showToastRes
import kotlinx.coroutines.flow.FlowCollector

/**
 * A feed game's download failed: a toast asks to retry.
 */
class PlayedGamesCollector(private val fragment: RecommendFragment) : FlowCollector<UIState.DownloadFailure> {
    override suspend fun emit(value: UIState.DownloadFailure) {
        fragment.showToastRes(R.string.download_fail_retry)
    }
}
