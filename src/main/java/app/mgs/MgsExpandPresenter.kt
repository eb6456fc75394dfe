/*
 * Drives an expanded panel of two pages that can't be swiped, with room events from
 * MgsRoomListener applied to the room tab. onPageShown pushes the interactor's current members,
 * room and private-chat state through those same callbacks, then adds model to the interactor's
 * listeners. dismiss removes it again and clears the invite dialog and the friend views, so the
 * two calls bracket each showing. The tab views call back through two host objects, roomListener
 * and friendListener, which route work to model.userInteractor and log clicks through
 * EventTracker.
 */
package app.mgs

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import app.ad.stub.RoomRegistry
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.mgs.callback.MgsGameHost
import app.mgs.callback.MgsInviteHost
import app.mgs.callback.MgsLifecycleListener
import emoji.EmojiPagerAdapter
import app.ixmetro.GameEventReporter
import com.meta.biz.mgs.data.model.Member
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.meta.box.R
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.im.MgsGameInviteEventInfo
import com.meta.box.data.interactor.addFriendByUuid
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.meta.box.data.model.mgs.MgsTabEnum
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.mgs.expand.MgsExpandFriendTabView
import com.meta.box.ui.mgs.expand.MgsExpandRoomTabView
import com.meta.box.ui.mgs.expand.MgsFriendChatView
import com.meta.box.ui.mgs.view.MgsTabLayout
import com.meta.box.ui.view.CommonViewPager
import com.meta.box.util.extension.setClickListener
import ui.page.BasePage

class MgsExpandPresenter(
    val app: Application,
    val metaApp: Application,
    val friendMode: Boolean,
    val friendInfo: FriendInfo?
) : BasePage(), MgsRoomListener {
    lateinit var adapter: EmojiPagerAdapter
    lateinit var tabLayout: MgsTabLayout
    lateinit var viewPage: CommonViewPager

    /**
     * This is lazy because roomListener is declared further down, and Kotlin runs property
     * initializers in declaration order, so built eagerly this view would receive null.
     */
    val roomTabView by lazy {
        MgsExpandRoomTabView(app, metaApp, roomListener)
    }

    /**
     * Same reason: friendListener is initialized later.
     */
    val friendChatView by lazy {
        MgsFriendChatView(metaApp, friendListener)
    }

    val friendTabView by lazy {
        MgsExpandFriendTabView(app, metaApp, friendListener)
    }

    /**
     * PandoraToggle.isMgsFriendChat is read once, on first access in initView, to pick the second
     * page.
     */
    private val tabViews by lazy {
        arrayListOf<View>(
            roomTabView,
            if (PandoraToggle.isMgsFriendChat) friendChatView else friendTabView
        )
    }
    /**
     * This is computed once, from the game known at first use. With no game, the id becomes the
     * string "null" and the name and package become empty.
     */
    val reportParams by lazy {
        mapOf(
            "gameid" to currentGame()?.id.toString(),
            "gamename" to (currentGame()?.displayName ?: ""),
            "gamepkg" to (currentGame()?.packageName ?: "")
        )
    }

    private fun currentGame(): MetaAppInfoEntity? = model.userInteractor.gameInfo

    /**
     * Reverses onPageShown: it pauses and drops the invite dialog, stops model getting interactor
     * events, and clears both friend views before the base dismissal.
     */
    override fun dismiss() {
        inviteDialog?.onPause()
        inviteDialog = null
        model.userInteractor.listeners.remove(model)
        friendTabView.removeObservers()
        friendChatView.currentFriend = null
        super.dismiss()
    }

    private val friendListener = object : MgsInviteHost {

        override fun getActivity(): Activity? = getActivity2()

        override fun getGameInfo(): MetaAppInfoEntity? = currentGame()

        override fun getRoomInfo(): MgsRoomInfo? = model.userInteractor.getRoomInfo()

        override fun showInvite(inviteInfo: MgsGameInviteEventInfo) {
            model.userInteractor.sendRoomInvite(inviteInfo)
        }

        // Sends an invite request tagged "from_invite" and logs INVITE_FRIEND_CLICK. onGameState
        // does the same with "from_room".
        override fun showToast(uuid: String) {
            model.userInteractor.sendInviteRequest(uuid, "from_invite", false)
            reportParams.let {
                EventTracker.trackWithMap(EventCatalog.INVITE_FRIEND_CLICK, it)
            }
        }

        // Returns the constructor flag, not live room state.
        override fun isInRoom(): Boolean = friendMode

        /**
         * As the other in-game taps on a player do, opens the
         * player's card (MgsInteractor.showUserCard); "from_friend" names this source.
         */
        override fun goPlayerProfile(friendInfo: FriendInfo) {
            model.userInteractor.showUserCard(friendInfo.uuid, "from_friend")
        }
    }

    /**
     * A null room closes the panel and dismisses the friend chat view if an activity exists.
     * Otherwise only the shown room code is refreshed.
     */
    override fun onRoomChanged(roomInfo: MgsRoomInfo?) {
        if (roomInfo == null) {
            dismiss()
            getActivity2()?.let {
                friendChatView.dismissView(it)
            }
        } else {
            roomTabView.updateRoomCode(roomInfo.roomIdFromCp)
        }
    }

    override fun onMemberJoined(member: Member) {
        roomTabView.addPlayer(member)
    }

    override fun onMemberLeft(member: Member) {
        roomTabView.removePlayer(member)
    }

    override fun onLoadingChanged(privateChatEnabled: Boolean) {
        roomTabView.binding.imgChatStranger.setImageResource(
            if (privateChatEnabled) R.drawable.icon_chat_open else R.drawable.icon_chat_close
        )
    }

    override fun onMemberUpdated(member: Member) {
        roomTabView.updatePlayer(member)
    }

    /**
     * A null list, as when onPageShown finds no game id, is shown as empty.
     */
    override fun onMembersChanged(members: List<Member>?) {
        roomTabView.showPlayerList(members ?: ArrayList())
    }


    override fun getLayoutId() = R.layout.view_mgs_expand

    override fun getLandscapeLayoutId() = R.layout.view_mgs_expand_land

    override fun getWidth(): Int = 2

    override fun onPageShown() {
        val userInteractor = model.userInteractor
        onMembersChanged(userInteractor.getGameId()?.let { RoomRegistry.getMembers(it) })
        onRoomChanged(userInteractor.getRoomInfo())
        onLoadingChanged(userInteractor.isPrivateChatEnabled())

        roomTabView.setStrangerChatStatus(userInteractor.isStrangerChatOpen())
        userInteractor.listeners.add(model)
        model.viewCall.onRoomChanged(userInteractor.getRoomInfo())
    }

    override fun initView(view: View) {
        adapter = EmojiPagerAdapter(tabViews)
        viewPage = view.findViewById(R.id.vp_mgs)
        // With swiping off, pages change only through the tab layout's listener.
        viewPage.canScroll = false
        viewPage.smoothScroll = false
        viewPage.adapter = adapter

        tabLayout = view.findViewById(R.id.tlMgsExpand)
        tabLayout.setTabListener(TabSelectionHandler(this))

        // A given friend opens the friend tab with that friend's chat; otherwise the room player
        // tab opens.
        if (friendInfo == null) {
            tabLayout.selectTab(MgsTabEnum.ROOM_PLAYER_TAB)
        } else {
            tabLayout.selectTab(MgsTabEnum.MY_FRIEND_TAB)
            friendChatView.showFriendChat(friendInfo)
        }
        view.findViewById<View>(R.id.meta_mgs_rl_room).setClickListener(listener = DismissPanelHandler(this))
        // Consumes clicks on the panel so they don't reach the dismissing room area
        view.findViewById<View>(R.id.rlMgsExpandLayer).setClickListener(listener = {})
    }

    /**
     * Resumed by joinGame just before it dismisses, and then paused and dropped by dismiss.
     */
    var inviteDialog: MgsLifecycleListener? = null
    val model = MgsFriendTabPresenter(this)

    private val roomListener = object : MgsGameHost {

        override fun getActivity(): Activity? = getActivity2()

        override fun joinGame(
            uuid: String,
            nickName: String,
            avatar: String,
            text: String
        ) {
            // Sends the text with "0" as the last argument.
            model.userInteractor
                .sendStrangerMessage(uuid, nickName, avatar, text, "0")
            inviteDialog?.onResume()
            dismiss()
        }

        override fun onGameError(uuid: String) {
            val interactor = model.userInteractor
            // Adding the friend runs in its own MainScope coroutine, so the tracking below doesn't
            // wait for it.
            MainScope().launch { interactor.addFriendByUuid(uuid) }
            val resIdBean = interactor.getResIdBean()
            var tsType = resIdBean.tsType
            // A tsType of -1 is reported as TS_TYPE_NORMAL.
            if (tsType == -1L) {
                tsType = ResIdBean.TS_TYPE_NORMAL
            }
            val gameCode = resIdBean.gameCode ?: ""
            // Missing game info appears as the string "null" in the three game fields, since
            // string templates build them.
            EventTracker.trackEvent(
                EventCatalog.UGC_PICTURE_CLICK,
                "gameName" to "${interactor.gameInfo?.displayName}",
                "gameId" to "${interactor.gameInfo?.id}",
                "gamepkg" to "${interactor.gameInfo?.packageName}",
                "location" to "chatroom_user_picture",
                "ugc_type" to tsType,
                "ugc_parent_id" to gameCode
            )
        }

        override fun onGameStart() {
            val userInteractor = model.userInteractor
            // This flips the flag. For example, if chat is enabled, roomMsgChecked is false,
            // ROOM_SHIELD_CLOSE is logged and false is stored.
            val roomMsgChecked = !model.userInteractor.isPrivateChatEnabled()
            userInteractor.getGameId()?.let { gameId ->
                if (roomMsgChecked) {
                    EventTracker.trackEvent(EventCatalog.ROOM_SHIELD_OPEN)
                } else {
                    EventTracker.trackEvent(EventCatalog.ROOM_SHIELD_CLOSE)
                }
                RoomRegistry.setPrivateChatEnabled(gameId, roomMsgChecked)
                // The room-message event is sent only when the session, its room info and
                // roomIdFromCp all exist.
                RoomRegistry.getSession(gameId)?.let { session ->
                    session.roomInfo?.let { roomInfo ->
                        roomInfo.roomIdFromCp?.let { roomId ->
                            GameEventReporter.sendRoomMessageEvent(gameId, roomMsgChecked, roomId)
                        }
                    }
                }
            }
            // This runs even without a game id, and it re-reads the state from the interactor.
            model.viewCall.onLoadingChanged(userInteractor.isPrivateChatEnabled())
        }

        override fun onGameState(openId: String) {
            model.userInteractor.sendInviteRequest(openId, "from_room", false)
            reportParams.let {
                EventTracker.trackWithMap(EventCatalog.INVITE_FRIEND_CLICK, it)
            }
        }
    }

}
