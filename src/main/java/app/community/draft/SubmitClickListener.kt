/*
 * Click handler that logs an analytics event and then toggles the fragment's emoji panel.
 */
package app.community.draft

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.meta.box.ui.community.post.PublishPostFragment
import kotlinx.coroutines.launch

class SubmitClickListener(val fragment: PublishPostFragment) : Function1<View, Unit> {

    override fun invoke(p1: View) {
        EventTracker.trackWithPairs(EventCatalog.SUBMIT_CLICK, Pair("gamecirclename", fragment.args?.prireNixName.toString()))
        // When the emoji panel is showing, the keyboard is hidden first and the toggle is deferred
        // 200 ms by a coroutine on the view lifecycle scope; otherwise the panel toggles at once.
        if (fragment.emojiShown) {
            fragment.hideSoftInput()
            fragment.viewLifecycleOwner.lifecycleScope.launch { PublishDelayCoroutine(fragment).run() }
        } else {
            PublishPostFragment.toggleEmojiPanel(fragment)
        }
    }
}
