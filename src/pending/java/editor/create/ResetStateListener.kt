/*
 * On a fragment result, clears the mine view model's paging state (lastOrderId and the loaded game
 * id set). It then launches refreshMineTask in the view model's scope, after the clearing.
 */
package editor.create

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ResetStateListener(private val fragment: EditorCreateMineFragment) : Function2<String, Bundle, Unit> {
    override fun invoke(req: String, data: Bundle) {
        val vm = fragment.mineViewModel
        vm.lastOrderId = null
        vm.loadedGameIds.clear()
        vm.viewModelScope.launch {
            refreshMineTask(vm)
        }
    }
}
