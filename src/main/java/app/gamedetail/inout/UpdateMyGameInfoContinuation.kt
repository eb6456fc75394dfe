/*
 * In a coroutine, sets the entity's download progress to 1f in the download interactor, then
 * stores the same 1f progress in the repository's my-game info.
 */
package app.gamedetail.inout

import com.meta.box.data.model.game.MetaAppInfoEntity
import kotlinx.coroutines.CoroutineScope

class UpdateMyGameInfoContinuation(
    private val entity: MetaAppInfoEntity,
    private val viewModel: GameDetailInOutViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.downloadInteractor.updateDownloadProgress(0, entity.packageName, 1f)
        viewModel.metaRepository.updateMyGameInfo(entity, 1f)
    }
}
