package app.recommend

import com.meta.box.data.model.game.UIState
import com.meta.box.function.metaverse.HomeGameStartScene
import com.meta.box.ui.recommend.RecommendFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * A feed game is launching: the start scene is shown over the feed.
 */
class DownloadStateCollector(private val fragment: RecommendFragment) : FlowCollector<UIState.Launching> {
    override suspend fun emit(value: UIState.Launching) {
        HomeGameStartScene.show(fragment.gameStartScene)
    }
}
