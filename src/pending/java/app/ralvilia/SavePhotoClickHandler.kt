/*
 * Click listener that records a save action and copies the generated photo file into the device
 * gallery, reporting the outcome with a toast.
 */
package app.ralvilia

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.GalleryImageSaver
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.ui.editor.photo.newphoto.NewPhotoFragment
import java.io.File

class SavePhotoClickHandler(private val fragment: NewPhotoFragment) : (View) -> Unit {

    override fun invoke(it: View) {
        fragment.run {
            // The event is sent before any check, so clicks are counted even when nothing is
            // saved.
            EventTracker.trackEvent(
                EventCatalog.FAMILY_PHOTO_ACTION_CLICK,
                "matchid" to (args.myFamily.targetUser ?: ""),
                "action" to "0"
            )
            // A missing result or path ends the click silently, as does a missing file below.
            val value = viewModel.photoResultLazy.value.value ?: return@run
            val ralviLiaPath = value.ralviLiaPath ?: return@run
            try {
                val file = File(ralviLiaPath)
                if (file.exists()) {
                    val success = GalleryImageSaver.saveImageToGallery(requireContext(), file)
                    if (success) {
                        ToastUtil2.showToastRes(R.string.image_detail_save_success)
                    } else {
                        ToastUtil2.showToastRes(R.string.image_detail_save_failed)
                    }
                }
            } catch (e: Throwable) {
                ToastUtil2.showToastRes(R.string.image_detail_save_failed)
            }
        }
    }
}
