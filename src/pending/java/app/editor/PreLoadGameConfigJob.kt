/*
 * Resets the editor interactor, then copies the role-view game id of each distinct game config
 * into the editor room id.
 */
package app.editor

import androidx.lifecycle.asFlow
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.UgcGameConfig
import com.meta.box.function.editor.EditorGameInteractHelper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

class PreLoadGameConfigJob(
    private val interactor: AvatarGameLoader,
) {
    suspend fun execute() {
        interactor.editorInteractor.reset()
        // LiveData.asFlow does not complete by itself, so execute suspends until its coroutine is
        // cancelled.
        interactor.editorInteractor.configLiveData.asFlow().distinctUntilChanged().collect(GameConfigRoleCollector)
    }

    object GameConfigRoleCollector : FlowCollector<DataResult<UgcGameConfig>?> {
        override suspend fun emit(value: DataResult<UgcGameConfig>?) {
            val result = value
            val configData = result?.data
            // A null result or null data sets room id 0L.
            val roleId = configData?.roleViewGameId ?: 0L
            EditorGameInteractHelper.setRoomId(roleId)
        }
    }
}
