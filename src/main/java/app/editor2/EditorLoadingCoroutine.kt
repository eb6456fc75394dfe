/*
 * Either waits eight seconds or shows a download-failure toast, then starts the fragment's game
 * start scene on the main thread.
 */
package app.editor2

import com.meta.box.R
import com.meta.box.util.extension.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class EditorLoadingCoroutine(
    private val useDelay: Boolean,
    private val fragment: BaseEditorFragment,
    private val message: String?
) {
    suspend fun load() {
        if (useDelay) {
            delay(8000L)
        } else {
            // A null message falls back to the download-failed string.
            fragment.showToast(message ?: fragment.getString(R.string.verse_download_failed))
        }
        withContext(Dispatchers.Main) {
            fragment.gameStartScene.start()
        }
    }
}
