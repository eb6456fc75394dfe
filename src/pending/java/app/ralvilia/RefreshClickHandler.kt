/*
 * Click listener that records a "refresh" action event with the target user as match id, then
 * calls generatePhoto(false) on the fragment.
 */
package app.ralvilia

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.editor.photo.newphoto.NewPhotoFragment

class RefreshClickHandler(private val fragment: NewPhotoFragment) : (View) -> Unit {

    /**
     * Defined as an extension on the fragment so that args resolves to the fragment's own; a null
     * targetUser is sent as an empty string.
     */
    private fun NewPhotoFragment.trackClickEvent(action: String) {
        EventTracker.trackEvent(
            EventCatalog.FAMILY_PHOTO_ACTION_CLICK,
            "matchid" to (args.myFamily.targetUser ?: ""),
            "action" to action
        )
    }

    override fun invoke(it: View) {
        fragment.run {
            trackClickEvent("refresh")
            generatePhoto(false)
        }
    }
}
