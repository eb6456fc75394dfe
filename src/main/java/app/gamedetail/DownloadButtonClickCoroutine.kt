/*
 * Caches the entity by id in the view model's appInfoCache, then hands the click to the fragment's
 * game interactor.
 */
package app.gamedetail

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.UIState
import com.meta.box.function.analytics.resid.ResIdBean

internal suspend fun DownloadButtonClickCoroutine(
    fragment: BaseGameDetailFragment,
    entity: MetaAppInfoEntity,
    state: UIState,
    bean: ResIdBean,
    packageName: String
) {
    // Stored first so the entity is already cached by id when handleDownloadClick runs.
    fragment.gameDetailViewModel().appInfoCache.put(entity.id, entity)
    fragment.gameInteractor.handleDownloadClick(
        fragment = fragment,
        gameId = entity.id,
        state = state,
        bean = bean,
        packageName = packageName,
        isFromDev2 = fragment.isFromDev
    )
}
