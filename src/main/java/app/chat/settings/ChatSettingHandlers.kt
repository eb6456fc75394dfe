package app.chat.settings

import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import app.navigation.FriendNavigator
import app.util6.AppContext
import app.util6.ToastUtil2
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.model.im.ImUpdate
import com.meta.box.data.model.im.ImUpdateType
import com.meta.box.ui.im.chatsetting.ChatSettingFragment
import com.meta.box.ui.view.LoadingView
import com.meta.box.util.extension.setVisibilityAnimatedPartial

// The listeners of the chat settings page. Each is set up by ChatSettingFragment.initView.

/** The title bar's back button: leaves the page with its result, as the back key does. */
class ViewClickHandler(private val fragment: ChatSettingFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        ChatSettingFragment.finishWithResult(fragment, false)
    }
}

/** The remark line: opens the remark page and takes the new remark back from it. */
class RemarkClickHandler(private val fragment: ChatSettingFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val friend = fragment.friendInfo ?: return
        fragment.setFragmentResultListener(REMARK_REQUEST) { _, bundle ->
            val remark = bundle.getString("remark.result") ?: return@setFragmentResultListener
            fragment.friendInfo = fragment.friendInfo?.copy(remark = remark)
            ChatSettingViewModel.Status.GetUserInfoSuccess.friendInfo = fragment.friendInfo
            ChatSettingFragment.refreshRemarkName(fragment)
        }
        fragment.findNavController().navigate(
            R.id.remarkAlert,
            RemarkAlertFragmentArgs(friend.name.orEmpty(), friend.remark.orEmpty(), friend.uuid, REMARK_REQUEST).toBundle()
        )
    }

    private companion object {
        const val REMARK_REQUEST = "remark_request_chatsetting"
    }
}

/** The friend's avatar: opens their card. */
class ChatClickHandler(private val fragment: ChatSettingFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val uuid = fragment.args.uuid ?: return
        FriendNavigator.showUserInfo(fragment, uuid, "chat_setting", false)
    }
}

/** The clear-history line: asks before clearing. */
class EventToggleHandler(private val fragment: ChatSettingFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        ChatSettingFragment.showConfirmDialog(fragment, false)
    }
}

/** The delete-friend line: asks before deleting. */
class LocationEventHandler(private val fragment: ChatSettingFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        ChatSettingFragment.showConfirmDialog(fragment, true)
    }
}

/** The cancel button of the confirm dialog: nothing is done. */
class SwitchEventHandler(private val isDeleteFriend: Boolean) : () -> Unit {
    override fun invoke() {
    }
}

/** The failed page's retry: loads the friend again. */
class RefreshHandler(private val fragment: ChatSettingFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadFirstData()
    }
}

/** The failed page's network check: loads the friend again once the network is back. */
class NetworkCheckHandler(private val fragment: ChatSettingFragment) : () -> Unit {
    override fun invoke() {
        if (AppContext.isNetworkAvailable()) {
            fragment.loadFirstData()
        } else {
            ToastUtil2.showToastRes(R.string.net_unavailable)
        }
    }
}

/** The pinned state read from IM: shown on the pin switch. */
class ToggleLambda(private val fragment: ChatSettingFragment) : (Boolean) -> Unit {
    override fun invoke(top: Boolean) {
        fragment.setTopSwitchChecked(top)
    }
}

/** Loading the friend and deleting them. */
class LoadStateHandler(private val fragment: ChatSettingFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val status = value as? ChatSettingViewModel.Status ?: return
        val binding = fragment.binding
        when (status) {
            ChatSettingViewModel.Status.Start -> binding.loadingView.showLoading(false)
            ChatSettingViewModel.Status.GetUserInfoSuccess -> {
                binding.loadingView.hide()
                val friend: FriendInfo? = status.friendInfo
                fragment.friendInfo = friend
                Glide.with(fragment).load(friend?.avatar).placeholder(R.drawable.icon_default_avatar).into(binding.ivAvatar)
                ChatSettingFragment.refreshRemarkName(fragment)
            }
            ChatSettingViewModel.Status.GetUserInfoFailed -> {
                binding.loadingView.setVisibilityAnimatedPartial(true)
                LoadingView.showLoadingFailed(binding.loadingView)
            }
            ChatSettingViewModel.Status.DeleteFriendSuccess -> ChatSettingFragment.finishWithResult(fragment, true)
            ChatSettingViewModel.Status.Failed -> ToastUtil2.showToastIfNotEmpty(status.message)
        }
    }
}

/** Results of pinning and clearing the history. */
class ImUpdateHandler(private val fragment: ChatSettingFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val update = value as? ImUpdate ?: return
        when (update.updateType) {
            ImUpdateType.SET_TOP -> fragment.setTopSwitchChecked(update.value as? Boolean ?: false)
            ImUpdateType.DELETE_MESSAGE -> {
                if (update.value == true) {
                    fragment.msgCleared = true
                }
            }
            else -> Unit
        }
    }
}
