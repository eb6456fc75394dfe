package app.friend3

import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.im.friendapply.FriendApplyFragment
import logging.Logger2

/**
 * Handles the friend-apply back click. It logs the back-click event with version 2, then navigates
 * up, falling back to finishing the activity if navigation throws, as BackPressedHandler does.
 */
class NavigateUpClick(
    private val fragment: FriendApplyFragment,
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        EventTracker.trackWithPairs(
            EventCatalog.FRIEND_APPLY_BACK_CLICK,
            "version" to 2
        )
        kotlin.runCatching {
            Logger2.log("")
            fragment.findNavController().navigateUp()
        }.onFailure {
            fragment.requireActivity().finish()
        }

    }
}
