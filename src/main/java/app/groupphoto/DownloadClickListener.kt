/*
 * Handles a tap on the download control: when a photo is selected, it logs a download click and
 * hands the photo's image URL to the gallery saver, which reports back through a result handler
 * tied to the fragment.
 */
package app.groupphoto

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.GalleryImageSaver
import com.meta.box.ui.editor.photo.group.detail.GroupPhotoDetailFragment

class DownloadClickListener(private val fragment: GroupPhotoDetailFragment) : (View) -> Unit {

    override fun invoke(v: View) {
        fragment.viewModel.selectedPhoto.value?.let { photo ->
            EventTracker.trackEvent(EventCatalog.GROUP_PHOTO_DETAIL_CLICK, "action" to "download")
            // A selected photo with no image URL still logs the click, but nothing is saved.
            photo.imageUrl?.let {
                // 保存
                GalleryImageSaver.loadPhotoIntoCache(
                    fragment.requireContext(),
                    fragment.lifecycleScope,
                    it,
                    SaveImageResultHandler(fragment),
                )
            }
        }
    }
}
