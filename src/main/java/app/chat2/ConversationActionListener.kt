/*
 * Handles taps on a conversation screen's message list by sending each one to navigation, game
 * launch, analytics, image preview or a message resend. Every callback reads what it needs from
 * the ConversationFragment it was given: its targetId, its viewModel with friend info and its
 * friendInteractor. The link, image, name and pair taps all open NavigationHelper.openRalviLia
 * with 3L and "my_match". The resend in onMessageClick runs in the view model's coroutine scope
 * and handles text and other message types in a different order.
 */
package app.chat2

import androidx.lifecycle.viewModelScope
import chat.messages.MessageAdapter
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.message.InviteMessage
import com.ly123.tes.mgs.metacloud.message.TextMessage
import com.ly123.tes.mgs.metacloud.message.UgcGameCardMessage
import com.ly123.tes.mgs.metacloud.model.Message
import com.meta.biz.mgs.data.model.MgsBriefRoomInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.detail.preview.ImgPreDialogFragment
import com.meta.box.ui.friend.conversation.ConversationFragment
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.dalvato.MgsGameLauncher
import app.navigation.FriendNavigator
import app.navigation.GameDetailNavigator
import app.navigation.NavigationHelper
import kotlinx.coroutines.launch
import okhttp3.internal.toLongOrDefault
import timber.log.Timber

/**
 * 会话页消息操作回调。
 */
class ConversationActionListener(
    private val fragment: ConversationFragment,
) : MessageAdapter.MessageActionCallback {
    override fun onLinkClick(url: String?) {
        NavigationHelper.openRalviLia(fragment, 3L, "my_match")
    }

    override fun onInviteClick(inviteInfo: InviteMessage.InviteInfo?) {
        // A null invite does nothing, so no game launch is tried without a package or game id.
        if (inviteInfo == null) return
        // Inside apply, targetId below is the fragment's conversation partner, passed as the
        // inviter's uuid.
        fragment.apply {
            // Joins the inviter's room (join mode 0), or just the game (-1) when the invite has no room.
            MgsGameLauncher.launchGame(
                fragment = this,
                toPackageName = inviteInfo.pgk.orEmpty(),
                toGameId = inviteInfo.gid.orEmpty(),
                info = MgsBriefRoomInfo(
                    0,
                    inviteInfo.roomIdFromCp,
                    0,
                    "",
                    "",
                    0,
                    null
                ),
                roomPassword = null,
                cacheType = if (inviteInfo.roomIdFromCp.isNullOrEmpty()) -1 else 0,
                fromUuid = targetId,
                categoryId = 5702
            )
        }
    }

    override fun onResendClick() {
        EventTracker.trackEvent(EventCatalog.FRIEND_CHAT_RESEND_CLICK)
    }

    override fun copy() {
        EventTracker.trackEvent(EventCatalog.FRIEND_CHAT_COPY_CLICK)
    }

    override fun onImageClick(url: String?) {
        NavigationHelper.openRalviLia(fragment, 3L, "my_match")
    }

    override fun onVoiceClick(packageName: String?) {
        Timber.tag(this::class.java.name)
        Timber.d("$packageName")
        // The value is parsed as a numeric game id: "123" opens game 123, while "abc", an empty
        // string or "0" give a value of zero or less and return early.
        val gameId = packageName.orEmpty().toLongOrDefault(-1L)
        if (gameId <= 0L) return
        GameDetailNavigator.navigateToGameDetail(
            fragment = fragment,
            gameId = gameId,
            resIdBean = ResIdBean().setCategoryID(102),
            packageName = ""
        )
    }

    /**
     * A tap resends the message. The original is deleted locally and posted to messageLiveData so
     * the list can update.
     */
    override fun onMessageClick(message: Message?) {
        Timber.d("")
        message?.let { m ->
            fragment.viewModel.apply {
                viewModelScope.launch {
                    // Text is resent by its content. The original is deleted and posted only when
                    // the result succeeds and its data is true, so a failed resend leaves the
                    // original in place.
                    if (m.messageType == Message.MessageType.TXT) {
                        val textMessage = m.content as TextMessage
                        sendMessageAsync(
                            m.targetId,
                            textMessage.content.orEmpty()
                        ) { result ->
                            if (result.isSuccess && result.data == true) {
                                MetaCloud.deleteMessages(
                                    m.targetId,
                                    m.messageId
                                ) {
                                    messageLiveData.postValue(m)
                                }
                            }
                        }
                    } else {
                        // For other types the order is delete, post, reset messageId to "0", then
                        // hand the same object to sendChatMessage.
                        MetaCloud.deleteMessages(m.targetId, m.messageId) {
                            messageLiveData.postValue(m)
                            m.messageId = "0"
                            ConversationViewModel.sendChatMessage(m, fragment.viewModel)
                        }
                    }
                }
            }
        }
    }

    override fun onGameCardClick(item: UgcGameCardMessage.UgcGameInfo?) {
        // With the toggle off nothing happens. With it on, a null item or null ugcId leaves the
        // method through the `?: return` below.
        PandoraToggle.isOpenUgcDetail.let {
            val resIdBean = ResIdBean().setCategoryID(5405)
            if (it) GameDetailNavigator.navigateToUgcDetail(
                fragment,
                item?.ugcId ?: return,
                resIdBean,
                item?.parentId
            )
        }
    }

    override fun onPairClick(uuid: String?, mePair: String?) {
        val targetId = fragment.targetId
        if (targetId != null) {
            // The match is agreed only when the fragment has a targetId, but the navigation below
            // runs either way.
            fragment.friendInteractor.agreeMatchApply(targetId, true)
        }
        NavigationHelper.openRalviLia(fragment, 3L, "my_match")
    }

    override fun onAvatarClick(uuid: String) {
        Timber.d("用户头像点击targetId%s uuid%s ", fragment.targetId, uuid)
        EventTracker.PrireNixToggleHolder.trackPrireNixOpen()
        // Only when stranger private chat is on and friend info says bothFriend is false does the
        // tap stop before the profile. With the toggle off, or with friend info or bothFriend
        // still null, the profile opens.
        val isOpenPrivateChat: Boolean = PandoraToggle.isOpenStrangerPrivateChat
        if (isOpenPrivateChat) {
            val bothFriend: Boolean? = fragment.viewModel.friendInfoLiveData.value?.bothFriend
            bothFriend?.let {
                if (!it) return
            }
        }
        FriendNavigator.showUserInfo(
            fragment,
            uuid,
            "chat",
            false
        )
    }

    override fun onNameClick(userId: String) {
        NavigationHelper.openRalviLia(fragment, 3L, "my_match")
    }

    override fun onImagesClick(img: Array<String>?) {
        // A null array shows nothing. Otherwise the preview opens at the first image, index 0.
        if (img == null) return
        ImgPreDialogFragment.show(fragment.requireActivity(), img, 0, false)
    }
}
