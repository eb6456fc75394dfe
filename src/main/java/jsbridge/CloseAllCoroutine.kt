/*
 * Launches the fragment's suspending back navigation in its view lifecycle scope; execute returns
 * without awaiting it.
 */
package jsbridge

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import web.nav.navigateBackSuspend

class CloseAllCoroutine(private val helper: JsBridgeHelper) {
    suspend fun execute() {
        helper.fragment.viewLifecycleOwner.lifecycleScope.launch {
            helper.fragment.navigateBackSuspend()
        }
    }
}
