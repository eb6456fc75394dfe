/*
 * Waits 200 ms, then toggles the fragment's emoji panel; it must run inside a coroutine.
 */
package app.community.draft

import com.meta.box.ui.community.post.PublishPostFragment
import kotlinx.coroutines.delay

class PublishDelayCoroutine(val fragment: PublishPostFragment) {

    suspend fun run() {
        delay(200)
        PublishPostFragment.toggleEmojiPanel(fragment)
    }
}
