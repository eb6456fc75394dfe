/*
 * On success, reads the MW role view game id from the config LiveData and loads the role view in
 * the view model's scope. A failure does nothing.
 */
package app.editor.tab

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RoleViewLoader(private val fragment: BaseEditorMainFragment) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            val vm = fragment.editorMainViewModel
            val dataResult = vm.editorInteractor.ugcConfigLiveData.value
            val configData = dataResult?.data
            val roleViewGameId = configData?.roleViewMWGameId
            // A missing config or id becomes the text "null" through toString, and that text is
            // still passed to loadRoleView.
            val gameId = roleViewGameId.toString()

            vm.viewModelScope.launch {
                vm.loadRoleView(gameId)
            }
        }
    }
}
