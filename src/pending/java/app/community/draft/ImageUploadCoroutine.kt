package app.community.draft

import com.meta.box.ui.community.post.PublishPostFragment

/**
 * remainingCount is passed as maxSelect, capping how many images the picker returns.
 */
class ImageUploadCoroutine(val fragment: PublishPostFragment, val remainingCount: Int) {
    suspend fun run() {
        PublishPostFragment.selectImageWithPermission(fragment, alertDialogType = 1, maxSelect = remainingCount)
    }
}
