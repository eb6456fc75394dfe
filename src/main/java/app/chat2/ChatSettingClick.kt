/*
 * Handles a click that opens the chat settings screen for the conversation partner. It logs an
 * analytics event, then shows a toast and stops if the fragment has no usable target ID or the
 * network is down. Otherwise it registers a result listener under "default_chatsetting_request"
 * and navigates to the settings destination, passing the same key so the screen's result reaches
 * that listener.
 */
package app.chat2

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.ChatSettingsResultListener
import app.util6.AppContext
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.ui.friend.conversation.ConversationFragment

/**
 * Opens the chat settings for the conversation partner and listens for their result.
 */
class ChatSettingClick(private val fragment: ConversationFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        EventTracker.trackEvent(EventCatalog.EVENT_SLOT_I2_UPPER, mapOf("version" to 2))
        when {
            // A null or blank ID is checked before the network, so without an ID the user sees the
            // no-user toast even when offline.
            fragment.targetId.isNullOrBlank() -> ToastUtil2.showToastRes(R.string.friend_no_user)
            !AppContext.isNetworkConnected() -> ToastUtil2.showToastRes(R.string.net_unavailable)
            else -> {
                // Reached only after the first branch has ruled out a null or blank targetId.
                val savedTargetId = fragment.targetId!!
                // The listener is registered before navigating, so it is in place under the same
                // key the settings screen receives in its arguments.
                fragment.setFragmentResultListener(
                    "default_chatsetting_request",
                    ChatSettingsResultListener(SettingsResultHandler(fragment))
                )
                fragment.findNavController().navigate(
                    R.id.chatSetting,
                    bundleOf(
                        "uuid" to savedTargetId,
                        "chatSettingResultKey" to "default_chatsetting_request"
                    )
                )
            }
        }
    }
}
