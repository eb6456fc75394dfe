/*
 * Reacts to a new user id by skipping null, empty or unchanged ids, and cases where no previous id
 * is stored. Otherwise it shows the page loading state, stores the new id on the view model, and
 * logs the current avatar game id and engine availability.
 */
package app.editor.tab

import com.meta.box.function.metaverse.MetaverseEngineState
import logging.Logger2

class AvatarGameIdChangeHandler(
    private val fragment: BaseEditorMainFragment
) : (String?) -> Unit {
    override fun invoke(newUserId: String?) {
        if (newUserId.isNullOrEmpty() || newUserId == fragment.editorMainViewModel.userUuid) return
        val oldUserId = fragment.editorMainViewModel.userUuid
        // When no id was stored yet, the incoming id is dropped here and never saved to the view
        // model.
        if (oldUserId.isNullOrEmpty()) return

        fragment.pageHelper?.showLoading()
        fragment.editorMainViewModel.userUuid = newUserId
        val configData = fragment.configInteractor.ugcConfigLiveData.value?.data
        val avatarGameId = configData?.roleViewGameId
        val isEngineAvailable = MetaverseEngineState.availability.value
        Logger2.tree.log("checkcheck allOk，User changed Avatar Game Id :$avatarGameId engineAvailable:$isEngineAvailable")
    }
}
