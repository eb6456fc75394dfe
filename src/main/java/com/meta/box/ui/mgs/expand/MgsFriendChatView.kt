/*
 * Lists the user's friends as chat entries and offers QR-code, WeChat and QQ share buttons for the
 * current game room. Opening a friend shows the conversation inside this layout in landscape, or
 * as a separate MgsConversationView page in portrait. The listener made by createListener brings
 * the list back and removes that page. Sharing goes through the companion functions:
 * shareToChannel checks the game id and the room, tracks analytics and asks MgsInteractor to
 * report the room with a ShareResultHandler, and onShareResult turns a share result into a WeChat
 * or QQ callback activity or a ShareDialog.
 */
package com.meta.box.ui.mgs.expand

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.LayoutInflater
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.friend.FriendBiz
import app.mgs.FriendChatShareClickHandler
import app.mgs.QqShareClickHandler
import app.mgs.ShareResultHandler
import app.mgs.WechatShareClickHandler
import app.mgs.callback.MgsInviteHost
import app.mgs.callback.MgsSimpleListener
import app.mgs.dialog.ShareDialog
import app.mgs.ui.MgsFriendChatAdapter
import app.dalvato.CommonDialogs
import app.share.ShareItemClickHandler
import app.util6.DisplayUtil2
import app.util6.ToastUtil2
import app.viewbinding.MgsConversationBinding
import com.meta.biz.mgs.data.model.MgsSybeNoResult
import com.meta.box.R
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.interactor.ConversationInteractor
import com.meta.box.data.interactor.MgsInteractor
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.im.MgsFriendChat
import com.meta.box.ui.mgs.MgsBaseConstraintLayout
import com.meta.box.ui.mgs.invite.QQShareCallbackActivity
import com.meta.box.ui.mgs.invite.WXShareCallbackActivity
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import logging.Logger2
import org.koin.core.component.inject
import ui.page.PageDisplayer

/**
 * ts会话列表
 */
class MgsFriendChatView(
    context: Application,
    val listener: MgsInviteHost
) : MgsBaseConstraintLayout(context) {
    val binding: MgsConversationBinding
    val adapter: MgsFriendChatAdapter
    private val conversationInteractor by inject<ConversationInteractor>()
    private val mgsInteractor by inject<MgsInteractor>()
    /**
     * Built once, on first use, so ad_state keeps the value isInRoom had at that moment. game_id
     * comes from calling toString on a nullable id, so a null gameInfo gives "null".
     */
    private val analyticInfo: Map<String, String> by lazy {
        mapOf(
            Pair("ad_state", if (listener.isInRoom()) "1" else "0"),
            "pkgname" to (gameInfo?.packageName ?: ""),
            "game_type" to (gameInfo?.resType ?: ""),
            "game_id" to gameInfo?.id.toString(),
        )
    }

    /**
     * 会话消息展示
     */
    var mgsVerticalConversationView: MgsConversationView? = null

    var currentFriend: FriendInfo? = null

    /**
     * Read from the listener once and then cached for the life of the view.
     */
    internal val gameInfo: MetaAppInfoEntity? by lazy {
        listener.gameInfo
    }

    /**
     * This initializer runs before the init block, but the callback reads binding only when onTick
     * runs, and by then binding is assigned.
     */
    private var friendChatListener = createListener()

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_mgs_friend_chat, this, false)
        addView(view)
        binding = MgsConversationBinding.bind(view)
        adapter = MgsFriendChatAdapter()

        // region 埋点

        EventTracker.trackEvent(EventCatalog.SHOW_PAGE, mapOf("pageName" to "ts会话列表"))
        // endregion

        binding.recyclerView.adapter = adapter
        adapter.itemClickListener=ShareItemClickHandler(this, 3)
        binding.mgsShare.llQrcodeShare.setClickListener(FriendChatShareClickHandler(this))
        binding.mgsShare.llWechatShare.setClickListener(WechatShareClickHandler(this))
        binding.mgsShare.llQqShare.setClickListener(QqShareClickHandler(this))

        // Takes the friend list as it is at construction, wrapping each friend with a null second
        // value. This code does not pick up later changes to the flow.
        val friends = FriendBiz.friendsFlow.value.map {
            MgsFriendChat(it, null)
        }

        adapter.submitWithLifecycle(lifecycle, friends.toMutableList())

        // Asks the conversation repository to refresh when the panel is created.
        conversationInteractor.conversationRepository.update()
    }

    /**
     * 展开会话消息页面
     */
    fun showFriendChat(friendInfo: FriendInfo) {
        // In landscape the embedded conversationView is bound and the list group is hidden. With
        // no activity, or in portrait, a separate page is shown instead.
        val activity = listener.getActivity()
        if (activity != null &&
            DisplayUtil2.isLandscape(activity)
        ) {
            binding.conversationView.bindFriend(friendInfo, listener, friendChatListener)
            binding.gpList.gone(true)
            return
        }

        // Each portrait open creates a new view and overwrites the reference. Only the view
        // currently held can later be removed by dismissView.
        mgsVerticalConversationView =
            MgsConversationView(context).apply {
                bindFriend(friendInfo, listener, friendChatListener)
            }


        PageDisplayer.displayView(
            context,
            listener.getActivity(),
            mgsVerticalConversationView,
            4
        )
    }

    /**
     * Does nothing when no portrait view is held. Removal happens only if the view is attached,
     * any exception from the window manager is swallowed, and the reference is cleared either way.
     */
    fun dismissView(activity: Activity) {
        mgsVerticalConversationView?.let { view->
            Logger2.logFormatted("%s dismissView%s", "MOD_PAY", activity)
            runCatching {
                if (view.isAttachedToWindow) {
                    activity.windowManager.removeViewImmediate(view)
                }
            }
            mgsVerticalConversationView = null
        }
    }

    /**
     * onTick shows the list group again and removes the portrait page. In landscape
     * mgsVerticalConversationView stays null, so the dismiss step does nothing there.
     */
    private fun createListener(): MgsSimpleListener {
        return object : MgsSimpleListener {
            override fun onTick() {
                binding.gpList.setVisibilityAnimatedPartial()
                listener.getActivity()?.let { it ->
                    dismissView(it)
                }
            }
        }
    }

    companion object {
        /**
         * Used both as the fallback for a missing game id and as the lower bound a valid id must
         * exceed.
         */
        const val DEFAULT_INT = 0

        @JvmStatic
        fun shareToChannel(mgsFriendChatView: MgsFriendChatView, channel: String) {
            val gameInfo = mgsFriendChatView.gameInfo
            // A null gameInfo or id becomes 0, and any id of 0 or below stops the share with a
            // toast. Past this check, gameInfo is not null.
            val gameId = gameInfo?.id ?: DEFAULT_INT
            if (gameId.toLong() <= DEFAULT_INT) {
                ToastUtil2.showToast(
                    mgsFriendChatView.context.getString(
                        R.string.fetch_game_detail_failed
                    )
                )
                return
            }
            val roomInfo = mgsFriendChatView.mgsInteractor.getRoomInfo()
            // Sharing needs a room from MgsInteractor with a non-empty roomIdFromCp.
            if (roomInfo == null || roomInfo.roomIdFromCp.isEmpty()) {
                ToastUtil2.showToast(mgsFriendChatView.context.getString(R.string.create_share_info_failed_no_room))
                return
            }

            // Only "WX", "QQ" and "233" are tracked. Any other channel skips analytics but still
            // reports the room.
            when (channel) {
                "WX" -> {
                    EventTracker.trackEvent(
                        EventCatalog.SHARE_WX,
                        mgsFriendChatView.analyticInfo
                    )
                }

                "QQ" -> {
                    EventTracker.trackEvent(
                        EventCatalog.SHARE_QQ,
                        mgsFriendChatView.analyticInfo
                    )
                }

                "233" -> {
                    EventTracker.trackEvent(
                        EventCatalog.SHARE_233,
                        mgsFriendChatView.analyticInfo
                    )
                }
            }
            val packageName = mgsFriendChatView.gameInfo?.packageName ?: ""
            // gameInfo was checked above and is cached by lazy, so this is the real id rather than
            // "null".
            val gId = mgsFriendChatView.gameInfo?.id.toString()
            val roomIdFromCp = roomInfo.roomIdFromCp
            val roomShowNum = roomInfo.roomShowNum
            // The channel string is passed as both shareChannel and shareType.
            mgsFriendChatView.mgsInteractor.reportRoomInfo(
                packageName = packageName,
                gameId = gId,
                shareChannel = channel,
                roomId = roomIdFromCp,
                roomShowNum = roomShowNum,
                shareType = channel,
                resultHandler = ShareResultHandler(mgsFriendChatView)
            )
        }

        /**
         * Handles the share result for one channel. A null result shows a toast, and channels
         * other than "WX", "QQ" and "233" are ignored.
         */
        @JvmStatic
        fun onShareResult(
            mgsFriendChatView: MgsFriendChatView,
            result: MgsSybeNoResult?,
            channelType: String
        ) {
            if (result == null) {
                ToastUtil2.showToast(mgsFriendChatView.context.getString(R.string.create_share_info_failed))
                return
            }
            when (channelType) {
                "WX" -> {
                    // 判断是否安装微信
                    val packageName = "com.tencent.mm"
                    // getPackageInfo throws when the package is not installed. Any throwable is
                    // treated as not installed and leads to the toast below.
                    val packageInfo = try {
                        mgsFriendChatView.context.packageManager.getPackageInfo(packageName, 0)
                    } catch (e: Throwable) {
                        null
                    }
                    if (packageInfo == null) {
                        ToastUtil2.showToast(mgsFriendChatView.context.getString(R.string.meta_mgs_not_install_wx))
                        return
                    }
                    val intent =
                        Intent(mgsFriendChatView.context, WXShareCallbackActivity::class.java)
                    // Missing result fields are sent as empty strings, so the callback activity
                    // always receives every extra.
                    intent.putExtra("share_title", result.title ?: "")
                    intent.putExtra("share_jump_url", result.jumpUrl ?: "")
                    intent.putExtra("share_subtitle", result.subtitle ?: "")
                    intent.putExtra("share_icon", result.icon ?: "")
                    intent.putExtra("is_share_friend", true)
                    intent.putExtra(
                        "is_mw_game",
                        mgsFriendChatView.listener.isInRoom()
                    )
                    intent.putExtra(
                        "share_game_id",
                        mgsFriendChatView.gameInfo?.id.toString()
                    )
                    intent.putExtra(
                        "share_game_package_name",
                        mgsFriendChatView.gameInfo?.packageName ?: ""
                    )
                    // NEW_TASK is needed because the context here is an Application and not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    mgsFriendChatView.context.startActivity(intent)
                }

                "QQ" -> {
                    // 判断是否安装Q Q
                    val qqPackageName = "com.tencent.mobileqq"
                    val packageInfo = try {
                        mgsFriendChatView.context.packageManager.getPackageInfo(qqPackageName, 0)
                    } catch (e: Throwable) {
                        null
                    }
                    if (packageInfo == null) {
                        ToastUtil2.showToast(
                            mgsFriendChatView.context.getString(
                                R.string.meta_mgs_not_install_qq
                            )
                        )
                        return
                    }
                    val intent =
                        Intent(mgsFriendChatView.context, QQShareCallbackActivity::class.java)
                    intent.putExtra("share_title", result.title ?: "")
                    intent.putExtra("share_jump_url", result.jumpUrl ?: "")
                    intent.putExtra("share_subtitle", result.subtitle ?: "")
                    intent.putExtra("share_icon", result.icon ?: "")
                    intent.putExtra("is_share_friend", true)
                    intent.putExtra(
                        "is_mw_game",
                        mgsFriendChatView.listener.isInRoom()
                    )
                    intent.putExtra(
                        "share_game_id",
                        mgsFriendChatView.gameInfo?.id.toString()
                    )
                    intent.putExtra(
                        "share_game_package_name",
                        mgsFriendChatView.gameInfo?.packageName ?: ""
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    mgsFriendChatView.context.startActivity(intent)
                }

                "233" -> {
                    val url = result.jumpUrl
                    if (url.isNullOrEmpty()) {
                        ToastUtil2.showToast(mgsFriendChatView.context.getString(R.string.create_share_info_failed))
                        return
                    }
                    val sb = StringBuilder(url)
                    // The share id goes after "?" or "&" depending on whether the URL already has
                    // a query. For example, "page" becomes "page?shareId=7", and "page?a=1"
                    // becomes "page?a=1&shareId=7".
                    val ques = if (sb.contains("?")) {
                        "&"
                    } else {
                        "?"
                    }
                    sb.append(ques).append("shareId=" + result.shareId)
                    // Without an activity, no dialog is shown and no message is given.
                    mgsFriendChatView.listener.getActivity()?.let {
                        val transformUrl = sb.toString()
                        // The channel argument to ShareDialog is the room id from the result
                        // content, or empty when the content has none.
                        val channel = result.content?.roomIdFromCp ?: ""
                        ShareDialog(
                            it,
                            mgsFriendChatView.context,
                            mgsFriendChatView.gameInfo,
                            transformUrl,
                            channel,
                            mgsFriendChatView.listener.isInRoom()
                        ).let {
                            // Any dialog tracked in CommonDialogs is dismissed first, so the new
                            // ShareDialog becomes the only tracked one.
                            CommonDialogs.currentDialog?.dismiss()
                            CommonDialogs.currentDialog = it
                            it.show()

                        }
                    }
                }

                else -> {
                    // nothing do here.
                }
            }
        }

        /**
         * Exposes the internal, lazily cached gameInfo as a static method for callers outside this
         * class.
         */
        @JvmStatic
        fun gameInfoOf(mgsFriendChatView: MgsFriendChatView): MetaAppInfoEntity? {
            return mgsFriendChatView.gameInfo
        }
    }

}
