/*
 * Toggles the like state of the selected photo. A new like replays the animation and logs a click.
 * Then the flag and the count flip, the LiveData is refreshed and the view model is sent the new
 * status.
 */
package app.groupphoto

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.editor.photo.group.detail.GroupPhotoDetailFragment
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone

class LikeClickListener(private val fragment: GroupPhotoDetailFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Any running animation is stopped and the view hidden first, so an unlike leaves it
        // hidden and a like restarts it from the beginning.
        fragment.binding.lav.cancelAnimation()
        fragment.binding.lav.gone(true)
        val photo = fragment.viewModel.selectedPhoto.value
        if (photo != null) {
            if (!photo.isLike) {
                fragment.binding.lav.setVisibilityAnimatedPartial()
                if (!fragment.binding.lav.isAnimating) {
                    fragment.binding.lav.playAnimation()
                }
                EventTracker.trackEvent(EventCatalog.GROUP_PHOTO_DETAIL_CLICK, "action" to "like")
            }
            photo.isLike = !photo.isLike
            // The count follows the new flag: liking at 5 gives 6, and unliking at 6 gives 5.
            if (photo.isLike) {
                (++photo.likeCount)
            } else {
                (--photo.likeCount)
            }
            fragment.viewModel.selectedPhotoLiveData.value = photo
            fragment.viewModel.selectedPhotoLiveData.value = photo
            val photoId = photo.photoId
            fragment.viewModel.changeLikeStatus(photoId, photo.isLike)
        }
    }

}
