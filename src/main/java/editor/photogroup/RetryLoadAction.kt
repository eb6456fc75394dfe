package editor.photogroup

import com.meta.box.ui.editor.photo.group.GroupPhotoFragment

/**
 * Reloads group photos.
 *
 * Refreshes the current page type, falling back to type 2.
 */
class RetryLoadAction(
    private val fragment: GroupPhotoFragment
) : () -> Unit {

    override fun invoke() {
        // This is identical to ReloadPhotosAction, so keep both fallbacks in step.
        fragment.viewModel.loadGroupPhotos(fragment.pageType ?: 2, true)
    }
}
