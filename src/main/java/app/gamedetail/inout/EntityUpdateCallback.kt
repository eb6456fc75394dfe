/*
 * Handles an updated game entity: it redraws the entity's list row and hands it to the appraise
 * view model, directly when the panel is shown and through loadAppInfo otherwise. It then requests
 * the entity's addition info and tells the detail view model the game changed.
 */
package app.gamedetail.inout

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.ui.detail.inout.GameDetailInOutFragment

class EntityUpdateCallback(private val fragment: GameDetailInOutFragment) : (MetaAppInfoEntity?) -> Unit {
    override fun invoke(entity: MetaAppInfoEntity?) = with(fragment) {

        adapter.data.withIndex().firstOrNull { it.value.id == entity?.id }?.also {
            adapter.notifyItemChanged(it.index)
        }

        if (isShowPanel) {
            appraiseViewModel.appInfoLiveData.value = entity!!
        } else {
            appraiseViewModel.loadAppInfo(entity!!)
        }

        gameDetailViewModel.fetchAdditionInfo(entity!!, false, appraiseViewModel, isShowPanel)

        gameDetailViewModel.notifyGameChanged(entity)
    }
}
