/*
 * Handles the confirm step of one of two destructive chat setting actions, chosen by the enabled
 * flag. Each branch reports its analytics event first. It then shows a toast and stops when the
 * network is down, and stops silently when the screen's uuid argument is null. Otherwise it
 * launches the matching coroutine in the view model's scope.
 */
package app.chat.settings

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.AppContext
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.ui.im.chatsetting.ChatSettingFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * 聊天设置确认操作：统一上报埋点，网络可用时执行对应的处理。
 *
 * @param fragment 所在的聊天设置页面。
 * @param enabled 为 true 时删除好友，为 false 时清空聊天记录。
 */
internal class ChatSettingToggleAction(
    private val fragment: ChatSettingFragment,
    private val enabled: Boolean,
) : Function0<Unit> {
    override fun invoke() {
        if (enabled) {
            // 删除好友
            EventTracker.trackWithPairs(EventCatalog.CHAT_SETTING_DELETE_FRIEND, "location" to 1, "version" to 2)
            if (!AppContext.isNetworkAvailable()) {
                ToastUtil2.showToastRes(R.string.net_unavailable)
                return
            }
            // The event has already been sent by this point, so it is recorded even when no uuid
            // is present and nothing is launched.
            val uuid = fragment.args.uuid ?: return
            val viewModel = fragment.viewModel
            // viewModelScope ties the request to the view model's lifetime rather than to this
            // short-lived action object.
            viewModel.viewModelScope.launch {
                RemoveFriendCoroutine(viewModel, uuid)()
            }
        } else {
            // 清空聊天记录
            EventTracker.trackWithPairs(EventCatalog.CHAT_SETTING_CLEAR_MESSAGES, "version" to 2)
            if (!AppContext.isNetworkAvailable()) {
                ToastUtil2.showToastRes(R.string.net_unavailable)
                return
            }
            val uuid = fragment.args.uuid ?: return
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch {
                ClearMessagesCoroutine(viewModel, uuid)()
            }
        }
    }
}
