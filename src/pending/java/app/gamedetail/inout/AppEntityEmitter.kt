package app.gamedetail.inout

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.ui.detail.inout.GameDetailInOutFragment
import kotlinx.coroutines.flow.FlowCollector

class AppEntityEmitter(private val fragment: GameDetailInOutFragment) : FlowCollector<MetaAppInfoEntity?> {
    /**
     * Runs on every emission, including null, so the like view and room entry follow the latest
     * value.
     */
    override suspend fun emit(app: MetaAppInfoEntity?) = with(fragment) {
        bindAuthorLike(app)
        bindPrinoRaLayout(isGameActivated = true, gameLayout = binding.includeHeader.includePrinoRa.root, gameInfo = app)
    }
}
