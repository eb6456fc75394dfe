/*
 * Startup task that wires up instant messaging. It initializes the IM SDK, registers connection,
 * unread-count, conversation, command and message listeners on the cloud object, declares the
 * message classes, and adds renderers and command parsers. Several registrations depend on feature
 * toggles and on a RalviLiaInteractor taken from Koin, so the set of renderers and parsers depends
 * on those values at call time. The registrations go to shared objects such as the cloud object,
 * MessageRendererRegistry, CommandMessageRegistry and CpEventBus.
 */
package app.startup3

import chat.message.ui.GameCardMessageItemProvider
import chat.message.ui.InviteMessageItemProvider
import app.chat.stranger.RalviLiaInviteProvider
import app.chat.stranger.RalviLiaShareProvider
import app.chat.stranger.RalviLiaSuccessProvider
import app.chat.stranger.GroupPairSuccessProvider
import app.chat.stranger.StrangerMessageItemProvider
import command.CommandMessageRegistry
import app.elvotec.CpEventBus
import app.im.ConversationListener
import app.im.GameImHelper
import app.im.ImConnectStatusListener
import app.im.ImMessageHandler
import app.im.initSdkCoroutine
import app.im.MgsHostReceiveEventHelper
import app.im.kit.ImKit
import app.messaging.tencent.TencentIm
import app.im.provider.ImageMessageProvider
import app.im.provider.InformationMessageItemProvider
import app.im.provider.TextMessageItemProvider
import app.im.provider.UgcGameCardMessageItemProvider
import app.im.provider.UnknownMessageItemProvider
import app.im.render.MessageRendererRegistry
import app.receivers.TrackerService
import app.startup.StartupProject
import mgs.event.ImMessageForwarder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.MetaIM
import com.ly123.tes.mgs.metacloud.message.RalviLiaInviteMessage
import com.ly123.tes.mgs.metacloud.message.RalviLiaShareMessage
import com.ly123.tes.mgs.metacloud.message.RalviLiaSuccessMessage
import com.ly123.tes.mgs.metacloud.message.GroupPairSuccessMessage
import com.ly123.tes.mgs.metacloud.message.ImageMessage
import com.ly123.tes.mgs.metacloud.message.InformationNotificationMessage
import com.ly123.tes.mgs.metacloud.message.StrangerMessage
import com.ly123.tes.mgs.metacloud.message.TextMessage
import com.ly123.tes.mgs.metacloud.message.UnknownMessage
import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.data.interactor.FriendGroupUpdater
import com.meta.box.data.interactor.ImInteractor
import com.meta.box.data.interactor.MgsConnectStatusListener
import com.meta.box.data.interactor.ObserverAdapter
import com.meta.box.data.interactor.UnreadMessageCountListener
import com.meta.box.data.model.CmdSendRalviLiaInviteMessage
import com.meta.box.data.model.CmdSendFriendAskMessage
import com.meta.box.data.model.editor.family.CmdFamilyNoticeCountMessage
import com.meta.box.data.model.im.CmdUserLogoutMessage
import com.meta.box.data.model.mgs.CmdMgsInviteDataMessage
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle

internal class CloudInitializer(
    private val startup: StartupProject
) : Function0<Unit> {
    override fun invoke() {
        val application = startup.application
        // GameImHelper.application is set before the IM init and before every later step that goes
        // through GameImHelper.
        GameImHelper.application = application
        MetaIM.init(application, TencentIm())
        // The lazily created interactor is cast to ImInteractor, and the listeners and
        // stranger-chat observers below all report to this one instance.
        val interactor = GameImHelper.imInteractor.value as ImInteractor

        val cloud = MetaCloud

        cloud.registerConnectListener(
            MgsConnectStatusListener(
                interactor
            )
        )

        cloud.registerUnreadMessageCountChangedListener(
            UnreadMessageCountListener(
                interactor
            )
        )

        val isChat = PandoraToggle.isOpenStrangerPrivateChat

        // With stranger private chat on, friend-list changes go to FriendGroupUpdater, user info
        // goes to the interactor's account observer, and the interactor's conversation listener is
        // added next to the one registered later. observeForever has no lifecycle owner, so these
        // observers stay attached until they are removed.
        if (isChat) {
            interactor.friendsLiveData.observeForever(
                ObserverAdapter(
                    1,
                    FriendGroupUpdater(interactor)
                )
            )

            interactor.accountInteractor.userInfoData.observeForever(interactor.accountObserver)

            cloud.registerConversationListener(interactor.conversationListener)
        }
        // initSdkCoroutine runs in GlobalScope and is not awaited, so the registrations below go
        // ahead while it is still running.
        GlobalScope.launch {
            initSdkCoroutine(application)
        }

        CpEventBus.register(GameImHelper)

        ImKit.init(application)

        // CommandMessageRegistry receives command messages; the parsers it uses are added to its
        // parsers map further down.
        cloud.registerCommandMessageListener(
            CommandMessageRegistry
        )

        cloud.registerImConnectListener(
            ImConnectStatusListener()
        )

        cloud.registerConversationListener(
            ConversationListener()
        )

        // Two message listeners are registered: ImMessageHandler and then ImMessageForwarder.
        cloud.registerImMessageListener(
            ImMessageHandler()
        )
        cloud.registerImMessageListener(ImMessageForwarder())

        (GameImHelper.tracker.value as TrackerService).addListener(GameImHelper.trackerListener)


        // Declares nine message classes, including the RalviLia, group-pair and stranger types,
        // whose renderers are added only under their conditions below.
        cloud.registerMessageType(
            listOf(
                TextMessage::class.java,
                ImageMessage::class.java,
                UnknownMessage::class.java,
                InformationNotificationMessage::class.java,
                RalviLiaShareMessage::class.java,
                RalviLiaInviteMessage::class.java,
                RalviLiaSuccessMessage::class.java,
                GroupPairSuccessMessage::class.java,
                StrangerMessage::class.java
            )
        )

        // The text, image, unknown, information and game-card renderers are always registered;
        // every renderer after them depends on a condition.
        MessageRendererRegistry
            .getInstance()
            .register(
                TextMessageItemProvider()
            )


        MessageRendererRegistry
            .getInstance()
            .register(
                ImageMessageProvider()
            )


        MessageRendererRegistry
            .getInstance()
            .register(
                UnknownMessageItemProvider()
            )


        MessageRendererRegistry
            .getInstance()
            .register(
                InformationMessageItemProvider()
            )


        MessageRendererRegistry
            .getInstance()
            .register(
                GameCardMessageItemProvider()
            )


        if (PandoraToggle.isMgsFollowRoom) {

            MessageRendererRegistry
                .getInstance()
                .register(
                    InviteMessageItemProvider()
                )
        }


        // Koin must already be started; otherwise this throws after all the registrations above
        // have been made.
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        // When the RalviLia interactor reports it is enabled, this block adds the share, invite,
        // success and group-pair renderers and two command parsers.
        if (
            koinApplication.koin.get<RalviLiaInteractor>()
                .isEnabled()
        ) {

            MessageRendererRegistry
                .getInstance()
                .register(
                    RalviLiaShareProvider()
                )


            MessageRendererRegistry
                .getInstance()
                .register(
                    RalviLiaInviteProvider()
                )


            MessageRendererRegistry
                .getInstance()
                .register(
                    RalviLiaSuccessProvider()
                )


            MessageRendererRegistry
                .getInstance()
                .register(
                    GroupPairSuccessProvider()
                )

            val parsers = CommandMessageRegistry.parsers
            // Each entry maps a command key to a ClassMessageParser for the given class;
            // unread_match_ask_count uses CmdFamilyNoticeCountMessage.
            parsers.put(
                "send_match_ask",
                CommandMessageRegistry.ClassMessageParser(
                    CmdSendRalviLiaInviteMessage::class.java
                )
            )

            parsers.put(
                "unread_match_ask_count",
                CommandMessageRegistry.ClassMessageParser(
                    CmdFamilyNoticeCountMessage::class.java
                )
            )
        }

        // The invite, friend-ask and logout parsers are registered whatever the toggle values are.
        val parsers = CommandMessageRegistry.parsers
        parsers.put(
            "unit_invite",
            CommandMessageRegistry.ClassMessageParser(
                CmdMgsInviteDataMessage::class.java
            )
        )

        parsers.put(
            "send_friend_ask",
            CommandMessageRegistry.ClassMessageParser(
                CmdSendFriendAskMessage::class.java
            )
        )

        parsers.put(
            "user_log_out",
            CommandMessageRegistry.ClassMessageParser(
                CmdUserLogoutMessage::class.java
            )
        )


        if (PandoraToggle.isOpenUgcDetail) {

            MessageRendererRegistry
                .getInstance()
                .register(
                    UgcGameCardMessageItemProvider()
                )
        }

        // This reads the same toggle as the stranger-chat observers above, so the renderer is
        // present exactly when those observers were attached, unless the toggle changed in
        // between.
        if (PandoraToggle.isOpenStrangerPrivateChat) {

            MessageRendererRegistry
                .getInstance()
                .register(
                    StrangerMessageItemProvider()
                )
        }


        // MgsHostReceiveEventHelper joins the event bus last, after all renderers and parsers are
        // in place.
        CpEventBus.register(
            MgsHostReceiveEventHelper
        )
    }
}
