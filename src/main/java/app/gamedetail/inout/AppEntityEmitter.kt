package app.gamedetail.inout

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.ui.detail.inout.GameDetailInOutFragment
import kotlinx.coroutines.flow.FlowCollector

class AppEntityEmitter(private val fragment: GameDetailInOutFragment) : FlowCollector<MetaAppInfoEntity?> {
    /**
     * Runs on every emission of a game, so the like view and room entry follow the latest value.
     * A null emission changes nothing.
     */
    override suspend fun emit(app: MetaAppInfoEntity?) {
        if (app == null) return
        fragment.updateLikeView(app)
        fragment.bindPrinoRaLayout(isGameActivated = true, gameLayout = fragment.binding.bottomBar.includePrinoRa.rootView, gameInfo = app)
    }
}
