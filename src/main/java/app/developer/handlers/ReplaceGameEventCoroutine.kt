package app.developer.handlers

import com.meta.box.ui.developer.MetaVerseFragment
import com.meta.box.util.extension.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows the replace-game confirmation toast on the main dispatcher.
 */
class ReplaceGameEventCoroutine(private val fragment: MetaVerseFragment) {
    suspend fun run() {
        // The toast runs on the main thread, so callers may suspend here from any dispatcher.
        withContext(Dispatchers.Main) {
            fragment.showToast("修改成功，重新启动后生效")
        }
    }
}
