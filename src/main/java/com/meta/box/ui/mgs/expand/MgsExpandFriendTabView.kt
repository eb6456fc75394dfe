/*
 * Shows a tab inside the game's floating menu that lists the user's friends so they can be invited
 * into the current room, or lets the user share the room to three platforms instead. The view
 * registers forever-observers on the friend list and the account info, so the host must call
 * removeObservers when the view is discarded. Friend-list changes are sorted, mapped off the main
 * thread and applied only if no newer update has started. Tapping a friend marks that row as
 * invited and starts a one-second timer that clears the mark after ten seconds. Share taps request
 * share data from MgsInteractor, and its callback opens either a share dialog or a callback
 * activity.
 */
package com.meta.box.ui.mgs.expand

import com.meta.box.data.model.MetaUserInfo
import app.mgs.ui.MgsFriendAdapter
import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.mgs.callback.MgsInviteHost
import com.meta.biz.mgs.data.model.MgsBriefRoomInfo
import com.meta.biz.mgs.data.model.MgsSybeNoResult
import com.meta.box.R
import com.meta.box.biz.friend.internal.model.toLocalStatus
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.FriendInteractor
import com.meta.box.data.interactor.MgsInteractor
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.im.MgsFriendInfo
import com.meta.box.data.model.im.MgsGameInviteEventInfo
import com.meta.box.data.model.im.MgsInviteTalvoDorInfo
import com.meta.box.ui.mgs.invite.QQShareCallbackActivity
import com.meta.box.ui.mgs.invite.WXShareCallbackActivity
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemChildClick
import com.meta.box.util.extension.setWidth
import app.viewbinding.MgsFriendShareBinding as ViewMgsExpandFriendBinding
import app.dalvato.CommonDialogs
import app.mgs.dialog.ShareDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.util6.DisplayUtil2
import app.util6.ToastUtil2

/**
 * metaApp is the context used for inflation, string lookups and starting activities; listener
 * supplies the game info, room info, host activity and the invite dialog.
 */
class MgsExpandFriendTabView(
    val app: Application,
    val metaApp: Application,
    listener: MgsInviteHost
) : RelativeLayout(metaApp), KoinComponent {

    val listener: MgsInviteHost = listener

    /**
     * Read from the listener once, on first access; later changes to the listener's game info are
     * not picked up.
     */
    internal val gameInfo: MetaAppInfoEntity? by lazy { this.listener.gameInfo }
    /**
     * Also lazy, so it captures the game info at first use; if gameInfo is null, "gameid" becomes
     * the text "null" because toString is called on a null value.
     */
    private val analyticInfo: Map<String, String> by lazy {
        mapOf("gameid" to gameInfo?.id.toString(), "gamepkg" to gameInfo?.packageName.orEmpty())
    }
    private lateinit var binding: ViewMgsExpandFriendBinding
    lateinit var friendListAdapter: MgsFriendAdapter
    private var hasFriends = false
    /**
     * Bumped on every list update so that a slower, older mapping job can tell it has been
     * superseded.
     */
    private var friendListVersion = 0
    /**
     * Guards against starting the timer twice; it is cleared when the timer finishes or when
     * removeObservers cancels it.
     */
    var timerStarted = false

    // 定时把超过 10 秒的已邀请状态复位
    private val timer: CountDownTimer by lazy {
        object : CountDownTimer(Int.MAX_VALUE.toLong(), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                resetInviteState(this@MgsExpandFriendTabView)
            }

            override fun onFinish() {
                timerStarted = false
            }
        }
    }
    private val mgsInteractor: MgsInteractor by inject()
    private val accountInteractor: AccountInteractor by inject()
    private val friendInteractor: FriendInteractor by inject()

    /**
     * Re-evaluates the empty page and its tip whenever the logged-in user changes.
     */
    private val accountLoginObserver = Observer<MetaUserInfo?> {
        updateDefaultPage(this)
    }

    private val friendListObserver = Observer<List<FriendInfo>> { list ->
        onFriendListChanged(this, list)
    }

    /**
     * The binding and adapter are set up before the observers are registered, because
     * observeForever can deliver the current value at once and the handlers use both.
     */
    init {
        // Inflated with attachToRoot false and then added by hand, so the returned view is the
        // layout root that gets bound.
        LayoutInflater.from(metaApp)
            .inflate(R.layout.view_mgs_expand_friend, this, false).also {
                addView(it)
                binding = ViewMgsExpandFriendBinding.bind(it)
                binding.vMgsFriendLine.setWidth(DisplayUtil2.getScreenWidth(context))
            }
        friendListAdapter = MgsFriendAdapter()
        binding.rvMgsFriend.adapter = friendListAdapter
        // Taps on both the invite button and the whole row content go to the same handler.
        friendListAdapter.addChildClickViewIds(R.id.tvMgsRoomInvite, R.id.rl_mgs_room_my_friend_content)
        // Debounced so that a quick double tap does not send two invites; the position is passed
        // so the tapped row's state can be updated.
        friendListAdapter.setDebouncedItemChildClick { _, _, position ->
            inviteFriend(this, friendListAdapter.getItem(position), position)
        }
        // Each button passes a platform code that later picks the analytics event and the branch
        // in onShareResult.
        binding.includeMgsShare.run {
            llQrcodeShare.setClickListener { shareToPlatform(this@MgsExpandFriendTabView, "233") }
            llWechatShare.setClickListener { shareToPlatform(this@MgsExpandFriendTabView, "WX") }
            llQqShare.setClickListener { shareToPlatform(this@MgsExpandFriendTabView, "QQ") }
        }
        // Forever-observers are not tied to a lifecycle, so they stay registered until
        // removeObservers runs.
        friendInteractor.friendListLiveData().observeForever(friendListObserver)
        accountInteractor.userInfoData.observeForever(accountLoginObserver)
    }

    /**
     * Undoes what init and inviteFriend set up; resetting timerStarted lets a later invite start
     * the timer again.
     */
    fun removeObservers() {
        friendInteractor.friendListLiveData().removeObserver(friendListObserver)
        accountInteractor.userInfoData.removeObserver(accountLoginObserver)
        if (timerStarted) {
            timer.cancel()
            timerStarted = false
        }
    }

    /**
     * Not being logged in takes priority over the online count when the form type is chosen; the
     * event carries the online count plus the game id and package.
     */
    fun reportFriendStatus() {
        val onlineFriendNum = getOnlineFriendNum()
        val formType = when {
            !accountInteractor.isLoggedIn() -> "self_not_logged_form"
            onlineFriendNum <= 0 -> "no_friend_online_form"
            else -> "normal_form"
        }
        val extras = hashMapOf<String, Any>("count" to getOnlineFriendNum(), "showtype" to formType)
        extras.putAll(analyticInfo)
        EventTracker.trackWithMap(EventCatalog.MGS_FRIEND_TAB_SHOW, extras)
    }

    /**
     * Counts friends whose local status is 1 or 2; if the LiveData has no value yet, the count is
     * 0.
     */
    private fun getOnlineFriendNum(): Int {
        return (friendInteractor.friendListLiveData().value ?: emptyList()).filter {
            it.status.toLocalStatus() == 2 || it.status.toLocalStatus() == 1
        }.size
    }

    companion object {

        /**
         * Sorts by descending local status and then by uuid, so statuses 0, 2, 1 come out as 2, 1,
         * 0, and equal statuses are ordered by uuid.
         */
        private fun onFriendListChanged(view: MgsExpandFriendTabView, list: List<FriendInfo>) {
            val sortedList = ArrayList(
                list.sortedWith(compareBy<FriendInfo>({ -it.status.toLocalStatus() }, { it.uuid }))
            )
            val isLoggedIn = view.accountInteractor.isLoggedIn()
            view.hasFriends = sortedList.isNotEmpty()
            // This evaluates to showing the default page unless the user is logged in and has
            // friends: logged in with an empty list shows the no-friend-online tip, and logged out
            // always shows the login tip.
            view.binding.llMgsFriendDefaultPage.isVisible = !(isLoggedIn && (view.hasFriends || !isLoggedIn))
            view.binding.tvMgsFriendEmptyTip.text = view.metaApp.getString(
                if (isLoggedIn) R.string.no_friend_online
                else R.string.mgs_login_to_invite
            )
            view.binding.rvMgsFriend.isVisible = view.hasFriends
            // hasFriends is stored first because updateDefaultPage reuses it when only the login
            // state changes.
            updateFriendList(view, sortedList)
        }

        /**
         * The version is taken before launching, so if updates 1 and 2 are both in flight, update
         * 1 finds friendListVersion at 2 on the main thread and discards its result.
         */
        fun updateFriendList(view: MgsExpandFriendTabView, list: ArrayList<FriendInfo>) {
            val version = ++view.friendListVersion
            GlobalScope.launch {
                // The mapping runs on a background dispatcher; only setList is moved to the main
                // thread, since adapter changes must happen there.
                val friendList = list.map { MgsFriendInfo(it) }
                withContext(Dispatchers.Main) {
                    if (version == view.friendListVersion) {
                        view.friendListAdapter.setList(friendList)
                    }
                }
            }
        }

        /**
         * Uses the hasFriends value from the last list change; the visibility and tip rules are
         * the same as in onFriendListChanged.
         */
        fun updateDefaultPage(view: MgsExpandFriendTabView) {
            val isLoggedIn = view.accountInteractor.isLoggedIn()
            view.binding.llMgsFriendDefaultPage.isVisible = !(isLoggedIn && (view.hasFriends || !isLoggedIn))
            view.binding.tvMgsFriendEmptyTip.text = view.metaApp.getString(
                if (isLoggedIn) R.string.no_friend_online
                else R.string.mgs_login_to_invite
            )
        }

        /**
         * Checks run in this order: game info present, click event tracked, friend uuid non-empty,
         * then a room with members and a room id; the click event is therefore tracked even when a
         * later check fails.
         */
        internal fun inviteFriend(view: MgsExpandFriendTabView, friendInfo: MgsFriendInfo, position: Int) {
            val now = System.currentTimeMillis()
            val fuuid = friendInfo.friendInfo.uuid
            val gameId = view.gameInfo
            if (null == gameId) {
                ToastUtil2.showToastIfNotEmpty(view.metaApp.getString(R.string.fetch_game_detail_failed))
                return
            }
            EventTracker.trackWithMap(EventCatalog.MGS_FRIEND_INVITE_CLICK, view.analyticInfo)
            if (fuuid.isEmpty()) {
                ToastUtil2.showToastIfNotEmpty(view.metaApp.getString(R.string.get_friend_info_error))
                return
            }
            val listener = view.listener
            val myInfo = listener.roomInfo
            val parentRoomInfo = myInfo?.parentRoomInfo
            // When the room has a parent room, the parent's id and state are used; the member
            // count still comes from the user's own room.
            val roomId = if (parentRoomInfo == null) myInfo?.roomIdFromCp else parentRoomInfo.roomIdFromCp
            val roomState = if (parentRoomInfo == null) myInfo?.roomState else parentRoomInfo.roomState
            val playingNum = myInfo?.memberList?.size ?: 0
            // Without room info, members or a room id, no invite is built and only a toast is
            // shown.
            if (myInfo == null || playingNum == 0 || roomId.isNullOrEmpty()) {
                ToastUtil2.showToastIfNotEmpty(view.metaApp.getString(R.string.invite_in_game_need_room))
            } else {
                if (roomState == 0) { // 房间状态为 0 时才能邀请好友
                    val brief = MgsBriefRoomInfo(
                        playingNum,
                        roomId,
                        myInfo.roomLimit,
                        myInfo.roomName,
                        myInfo.roomShowNum,
                        roomState,
                        null
                    )
                    val talvoDorInfo = MgsInviteTalvoDorInfo(
                        gameIcon = view.gameInfo?.iconUrl,
                        gameName = view.gameInfo?.displayName,
                        gameId = view.gameInfo?.id.toString(),
                        packageName = view.gameInfo?.packageName.orEmpty()
                    )
                    // The invite payload joins the room summary, the game display details and the
                    // target friend's uuid; the listener decides how to present it.
                    val eventInfo = MgsGameInviteEventInfo(brief, talvoDorInfo, fuuid)
                    listener.showInvite(eventInfo)

                    // The position comes from the click and is checked against the current data,
                    // because the list may have been replaced before the click is handled.
                    if (position < view.friendListAdapter.data.size) {
                        view.friendListAdapter.data[position].clickedInvited = true
                        view.friendListAdapter.data[position].lastInviteTime = now
                        // The payload lets the adapter redraw only the invite state instead of
                        // rebinding the whole row.
                        view.friendListAdapter.notifyItemChanged(position, "payload_update_clicked_state")// 局部刷新提升性能
                        // A single timer serves every invited row; later invites only record their
                        // own timestamp.
                        if (!view.timerStarted) {
                            view.timerStarted = true
                            view.timer.start()
                        }
                    }
                } else {
                    ToastUtil2.showToastIfNotEmpty(view.metaApp.getString(R.string.can_not_invite_in_playing))
                }
            }
        }

        /**
         * Called every second by the timer: any invited item whose last invite is at least 10000
         * ms old is cleared, so a row invited at time t still shows as invited at t+9s and is
         * reset on the first tick at or after t+10s.
         */
        private fun resetInviteState(view: MgsExpandFriendTabView) {
            val now = System.currentTimeMillis()
            if (view.friendListAdapter.data.isNotEmpty()) {
                synchronized(view.friendListAdapter.data) {
                    val clickedList = view.friendListAdapter.data.filter { it.clickedInvited }
                    if (clickedList.isNotEmpty()) {
                        // For each expired item, the whole list is scanned by uuid, so every row
                        // with that uuid is cleared and redrawn.
                        clickedList.forEachIndexed { _, clicked ->
                            if (now - clicked.lastInviteTime >= 10000L) {
                                view.friendListAdapter.data.forEachIndexed { index, item ->
                                    if (item.friendInfo.uuid == clicked.friendInfo.uuid) {
                                        item.clickedInvited = false
                                        view.friendListAdapter.notifyItemChanged(index, "payload_update_clicked_state")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Sharing needs a game id above 0 and a room from MgsInteractor with a non-empty room id;
         * this room comes from the interactor, not from the listener's room info used by
         * inviteFriend.
         */
        internal fun shareToPlatform(view: MgsExpandFriendTabView, platform: String) {
            if (view.gameInfo == null || (view.gameInfo?.id ?: 0L) <= 0L) {
                ToastUtil2.showToastIfNotEmpty(view.metaApp.getString(R.string.fetch_game_detail_failed))
                return
            }
            var room = view.mgsInteractor.getRoomInfo()
            if (room == null || room.roomIdFromCp.isEmpty()) {
                ToastUtil2.showToast(view.metaApp.getString(R.string.create_share_info_failed_no_room))
                return
            }

            // An unknown platform code tracks no event but still goes on to the report call below.
            when (platform) {
                "233" -> {
                    EventTracker.trackWithMap(EventCatalog.MGS_SHARE_233_CLICK, view.analyticInfo)
                }
                "WX" -> {
                    EventTracker.trackWithMap(EventCatalog.MGS_SHARE_WX_CLICK, view.analyticInfo)
                }
                "QQ" -> {
                    EventTracker.trackWithMap(EventCatalog.MGS_SHARE_QQ_CLICK, view.analyticInfo)
                }
            }
            // The callback returns the share data together with a type that is used as the
            // platform in onShareResult.
            view.mgsInteractor.reportRoomInfo(
                view.gameInfo?.packageName.orEmpty(),
                view.gameInfo?.id.toString(),
                platform,
                room.roomIdFromCp,
                room.roomShowNum,
                platform
            ) { result, type ->
                onShareResult(view, result, type)
            }
        }

        /**
         * A null result means no share data was created, and only a toast is shown, whatever the
         * platform.
         */
        internal fun onShareResult(
            view: MgsExpandFriendTabView, mgsSybeNoResult: MgsSybeNoResult?, platform: String
        ) {
            if (null == mgsSybeNoResult) {
                ToastUtil2.showToastIfNotEmpty(view.metaApp.getString(R.string.create_share_info_failed))
                return
            }
            val listener = view.listener
            when (platform) {
                "233" -> {
                    if (mgsSybeNoResult.jumpUrl.isNullOrEmpty()) {
                        ToastUtil2.showToast(view.metaApp.getString(R.string.create_share_info_failed))
                        return
                    }

                    // The share id is appended as a query parameter: "page?a=1" becomes
                    // "page?a=1&shareId=5", and "page" becomes "page?shareId=5".
                    val url = StringBuilder(mgsSybeNoResult.jumpUrl ?: "").apply {
                        if (this.toString().contains("?")) {
                            append("&")
                        } else {
                            append("?")
                        }
                        append("shareId=${mgsSybeNoResult.shareId}")
                    }
                    // Without a host activity the dialog cannot be shown, so the method returns
                    // silently.
                    val activity = listener.activity ?: return
                    ShareDialog(
                        activity,
                        view.metaApp,
                        view.gameInfo,
                        url.toString(),
                        mgsSybeNoResult.content?.roomIdFromCp ?: "",
                        listener.isInRoom()
                    ).let {
                        // Any dialog already tracked in CommonDialogs is dismissed first, so only
                        // one is on screen and the new one becomes the tracked dialog.
                        CommonDialogs.currentDialog?.dismiss()
                        CommonDialogs.currentDialog = it
                        it.show()
                    }
                }
                "WX" -> {
                    // If the app is not installed, the lookup throws; the exception is swallowed
                    // and the null packageInfo leads to the not-installed toast.
                    var packageInfo: PackageInfo? = null
                    try {
                        packageInfo =
                            view.metaApp.getPackageManager().getPackageInfo("com.tencent.mm", 0)
                    } catch (e: Throwable) {

                    }
                    if (packageInfo == null) {
                        ToastUtil2.showToast(view.metaApp.getString(R.string.meta_mgs_not_install_wx))
                        return
                    } else {
                        val title = mgsSybeNoResult.title ?: ""
                        val url = mgsSybeNoResult.jumpUrl ?: ""
                        val subtitle = mgsSybeNoResult.subtitle ?: ""
                        val iconUrl = mgsSybeNoResult.icon ?: ""
                        // The share details go to the callback activity as extras, with missing
                        // fields sent as empty strings; FLAG_ACTIVITY_NEW_TASK is needed because
                        // the activity is started from an Application context rather than an
                        // Activity.
                        val intent = Intent(view.metaApp, WXShareCallbackActivity::class.java).apply {
                            putExtra("share_title", title)
                            putExtra("share_jump_url", url)
                            putExtra("share_subtitle", subtitle)
                            putExtra("share_icon", iconUrl)
                            putExtra("is_share_friend", true)
                            putExtra("is_mw_game", listener.isInRoom())
                            putExtra("share_game_id", view.gameInfo?.id.toString())
                            putExtra("share_game_package_name", view.gameInfo?.packageName.orEmpty())
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        view.metaApp.startActivity(intent)
                    }
                }
                "QQ" -> {
                    // Same flow as the WX branch, differing only in the package that is checked,
                    // the toast text and the callback activity.
                    var packageInfo: PackageInfo? = null
                    try {
                        packageInfo =
                            view.metaApp.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0)
                    } catch (e: Throwable) {

                    }
                    if (packageInfo == null) {
                        ToastUtil2.showToast(view.metaApp.getString(R.string.meta_mgs_not_install_qq))
                        return
                    } else {
                        val title = mgsSybeNoResult.title ?: ""
                        val url = mgsSybeNoResult.jumpUrl ?: ""
                        val subtitle = mgsSybeNoResult.subtitle ?: ""
                        val iconUrl = mgsSybeNoResult.icon ?: ""
                        val intent = Intent(view.metaApp, QQShareCallbackActivity::class.java).apply {
                            putExtra("share_title", title)
                            putExtra("share_jump_url", url)
                            putExtra("share_subtitle", subtitle)
                            putExtra("share_icon", iconUrl)
                            putExtra("is_share_friend", true)
                            putExtra("is_mw_game", listener.isInRoom())
                            putExtra("share_game_id", view.gameInfo?.id.toString())
                            putExtra("share_game_package_name", view.gameInfo?.packageName.orEmpty())
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        view.metaApp.startActivity(intent)
                    }
                }
            }
        }
    }
}
