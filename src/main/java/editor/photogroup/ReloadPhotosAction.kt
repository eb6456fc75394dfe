package editor.photogroup

import com.meta.box.ui.editor.photo.group.GroupPhotoFragment

/**
 * Reloads the group photo list for the current page type.
 */
class ReloadPhotosAction(
    private val fragment: GroupPhotoFragment
) : () -> Unit {

    override fun invoke() {
        // A null page type falls back to 2, the same as RetryLoadAction.
        fragment.viewModel.loadGroupPhotos(fragment.pageType ?: 2, true)
    }
}
