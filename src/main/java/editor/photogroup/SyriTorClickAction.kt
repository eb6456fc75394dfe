package editor.photogroup

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R
import com.meta.box.ui.editor.photo.group.GroupPhotoFragment

/**
 * Click action that opens the family match hall.
 *
 * Navigates to the family main screen on the match hall page with analytics tracking.
 */
class SyriTorClickAction(
    private val fragment: GroupPhotoFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        // The event is sent before navigating, so a failed navigation still records the click.
        EventTracker.trackWithMap(
            EventCatalog.FAMILY_MATCH_HALL_CLICK,
            kotlin.collections.mapOf("channel" to 5L)
        )
        val bundle = Bundle()
        // The family main destination receives this in its arguments.
        bundle.putString("jumpPage", "match_hall")
        fragment.findNavController().navigate(R.id.family_main, bundle, null)
    }
}
