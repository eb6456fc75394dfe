/*
 * Click handler for the overlay's save action: it logs the click and rejects an empty URL with a
 * failure toast. Any other URL goes to GalleryImageSaver with the fragment's lifecycle scope, and
 * SaveResultCallback reports the outcome. The overlay stays open either way.
 */
package app.imageload

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.GalleryImageSaver
import com.meta.box.R
import com.meta.box.util.extension.showToastRes

class SaveAvatarClickListener(
    private val info: AvatarPhotoOverlay.ImageInfo,
    private val fragment: Fragment,
    private val overlay: AvatarPhotoOverlay
) :
    Function1<View, Unit> {
    override fun invoke(p1: View) {
        EventTracker.trackEvent(EventCatalog.SAVE_AVATAR_CLICK)
        // An empty URL means no image address reached ImageInfo, so no save is attempted.
        if (info.url.isEmpty()) {
            fragment.showToastRes(R.string.image_detail_save_failed)
            return
        }

        // Passing lifecycleScope ties any coroutine launched for the save to the fragment's
        // lifecycle.
        GalleryImageSaver.loadPhotoIntoCache(
            fragment.requireContext(),
            fragment.lifecycleScope,
            info.url,
            SaveResultCallback(fragment)
        )
    }
}
