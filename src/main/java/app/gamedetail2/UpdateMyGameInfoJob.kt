/*
 * Sets a game's download progress to 1f, first through the interactor for its package, then in the
 * stored game record.
 */
package app.gamedetail2

import com.meta.box.data.model.game.MetaAppInfoEntity

class UpdateMyGameInfoJob(
    private val viewModel: GameDetailViewModel,
    private val entity: MetaAppInfoEntity,
) {

    suspend fun load() {
        viewModel.koinInteractor.updateDownloadProgress(0, entity.packageName, progress = 1f)
        viewModel.metaRepository.updateMyGameInfo(entity, 1f)
    }
}
