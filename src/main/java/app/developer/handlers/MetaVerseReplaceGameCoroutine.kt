/*
 * Shows, on the main thread, a toast saying the clearing succeeded and takes effect after restart;
 * replaceGame does nothing else.
 */
package app.developer.handlers

import com.meta.box.ui.developer.MetaVerseFragment
import com.meta.box.util.extension.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MetaVerseReplaceGameCoroutine(
    private val fragment: MetaVerseFragment
) {

    // Coroutine: Replace game
    suspend fun replaceGame() {
        withContext(Dispatchers.Main) {
            fragment.showToast("清除成功，重新启动后生效")
        }
    }
}
