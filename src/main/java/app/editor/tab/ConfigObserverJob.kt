/*
 * Collects the view model's UGC config flow, where each item pairs a config result with a
 * role-validation flag, and turns each item into title-bar error text. Once a config with a
 * positive avatar game id arrives together with a true flag, the fragment's
 * engineVisibilityInitialized flag is set and every later item is ignored. The fragment's
 * hasLoadCp flag, when set, stops title updates.
 */
package app.editor.tab

import logging.Logger2

import androidx.core.view.isVisible
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.UgcGameConfig
import com.meta.box.function.editor.EditorGameInteractHelper
import kotlinx.coroutines.flow.FlowCollector

class ConfigObserverJob(
    private val fragment: BaseEditorMainFragment
) {
    suspend fun observe() {
        fragment.editorMainViewModel.ugcGameConfigFlow.collect(ConfigCollector(fragment))
    }

    class ConfigCollector(
        private val fragment: BaseEditorMainFragment
    ) : FlowCollector<Pair<DataResult<UgcGameConfig>?, Boolean>> {
        override suspend fun emit(value: Pair<DataResult<UgcGameConfig>?, Boolean>) {
            val combineData = value
            Logger2.tree.log("checkcheck combineData.observe: $combineData")

            // This check comes first, so any item after a successful round only logs and returns.
            if (fragment.engineVisibilityInitialized.get()) {
                Logger2.tree.log("checkcheck has allOkChecked")
                return
            }

            val (dataResult, isValidateRoleAvailable) = combineData
            val configData = dataResult?.data
            // A missing config or id counts as 0, so "present" means strictly greater than zero.
            val avatarGameId = configData?.roleViewGameId ?: 0L
            val isAvatarGameIdPresent = avatarGameId > 0
            // A null result stops here, before the room id or flags change. A non-null result with
            // null data gives an id of 0, and only the title logic runs.
            dataResult ?: return

            if (isAvatarGameIdPresent) {
                // The room id is recorded whenever it is positive, whatever the validation flag
                // says.
                EditorGameInteractHelper.setRoomId(avatarGameId)
            }

            if (isValidateRoleAvailable && isAvatarGameIdPresent) {
                fragment.engineVisibilityInitialized.set(true)
            }

            if (!fragment.hasLoadCp.get()) {
                val isAllOk = isValidateRoleAvailable && isAvatarGameIdPresent
                if (isAllOk) {
                    Logger2.tree.log("checkcheck allOk，Avatar Game Id :$avatarGameId")
                } else if (!isValidateRoleAvailable) {
                    fragment.titleView.text = fragment.getString(R.string.failed_to_load_engine)
                } else {
                    fragment.titleView.text = fragment.getString(R.string.failed_to_get_role_id)
                }
                // The title stays visible for either failure text and is hidden only when both
                // conditions hold.
                fragment.titleView.isVisible = !isAllOk
            }
        }
    }
}
