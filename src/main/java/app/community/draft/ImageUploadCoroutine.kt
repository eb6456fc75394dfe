/*
 * Wraps one suspend call that opens the fragment's media picker for images, capped at
 * remainingCount selections.
 */
package app.community.draft

import com.meta.box.ui.community.post.PublishPostFragment
import com.luck.picture.lib.config.SelectMimeType

class ImageUploadCoroutine(val fragment: PublishPostFragment, val remainingCount: Int) {
    suspend fun run() {
        fragment.selectMedia(SelectMimeType.ofImage(), remainingCount)
    }
}
