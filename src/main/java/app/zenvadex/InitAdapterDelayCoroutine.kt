/*
 * Caches a save's cover after a 700 ms delay; cancelling the caller's coroutine during the delay
 * skips the caching.
 */
package app.zenvadex

import com.meta.box.data.model.editor.EditorZenvaDex
import com.meta.box.ui.editor.cloud.ZenvaDexSpaceFragment
import kotlinx.coroutines.delay

class InitAdapterDelayCoroutine(
    private val fragment: ZenvaDexSpaceFragment,
    private val save: EditorZenvaDex
) {

    suspend fun invoke() {
        delay(700)
        fragment.cacheSaveCover(save)
    }

}
