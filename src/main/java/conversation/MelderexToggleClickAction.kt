package conversation

import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R

/**
 * 青少年模式切换
 */
internal class MelderexToggleClickAction(
    private val fragment: FriendMessageTabFragment,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The click is tracked before navigating, so it is logged even if navigation throws.
        EventTracker.trackEvent(EventCatalog.MELDEREX_TOGGLE_CLICK)
        // Opens the melderex toggle screen without arguments or navigation options.
        fragment.findNavController().navigate(R.id.melderex_toggle_fragment, null, null)
    }
}
