/*
 * Coroutine block that emits the assist-installed-complete state on the owner's status flow for
 * the entity's id and package. It then asks the owner to refresh that game's status, which starts
 * only after emit returns.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.UIState
import kotlinx.coroutines.CoroutineScope

class AssistInstalledCompleteCoroutine(
    private val owner: UniGameStatusInteractor,
    private val entity: MetaAppInfoEntity
): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
                owner.statusFlow(entity.id, entity.packageName).emit(UIState.AssistInstalledComplete(entity));
                owner.refreshGameStatus(entity);

    }

}
