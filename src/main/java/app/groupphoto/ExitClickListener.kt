/*
 * Handles a tap on the exit control by logging an exit click and then going back one destination
 * in the fragment's navigation stack.
 */
package app.groupphoto

import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.editor.photo.group.detail.GroupPhotoDetailFragment

class ExitClickListener(private val fragment: GroupPhotoDetailFragment) : (View) -> Unit {

    override fun invoke(v: View) {
        EventTracker.trackEvent(EventCatalog.GROUP_PHOTO_DETAIL_CLICK, "action" to "exit")
        fragment.findNavController().navigateUp()
    }
}
