/*
 * Handles the click that logs the friend-apply send event. If the network is available and a uuid
 * is present, it runs ApplyAddFriendAction in the view model's scope, passing the reason typed
 * into etApply.
 */
package app.friend3

import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.AppContext
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.ui.im.friendapply.FriendApplyFragment
import kotlinx.coroutines.launch

class ApplyClickListener(
    private val fragment: FriendApplyFragment,
) : Function1<View, Unit> {

    override fun invoke(p1: View) {

        // A null source is logged as an empty string.
        val source = fragment.args.source ?: ""
        EventTracker.trackWithPairs(
            EventCatalog.FRIEND_APPLY_SEND_CLICK,
           "version" to 2,"source" to source
        )
        // An offline click is still tracked but ends here with a toast, so no Start state is
        // dispatched.
        if (!AppContext.isNetworkAvailable()) {
            ToastUtil2.showToast(R.string.net_unavailable)
            return
        }
        // Without a uuid the click ends silently after tracking.
        val uuidStr = fragment.args.uuid ?: return
        with(fragment.viewModel) {
            val gamePackageName = fragment.args.gamePackageName
            val reason = fragment.binding.etApply.text.toString()
            // viewModelScope ties the request to the view model's lifetime rather than the
            // fragment view's, so clearing the view model cancels it.
            viewModelScope.launch {
                ApplyAddFriendAction(
                    this@with,
                    uuidStr,
                    gamePackageName,
                    reason
                ).applyAddFriend()
            }
        }
    }
}
