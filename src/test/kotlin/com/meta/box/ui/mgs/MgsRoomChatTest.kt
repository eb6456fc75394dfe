package com.meta.box.ui.mgs

import com.meta.box.testing.AppStart.drawn
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.tap
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.analytics.EventCatalog
import app.config2.PreferenceHelper
import app.dalvato.CommonDialogs
import app.messaging.tencent.lazyAdvancedMsgListener
import app.mgs.dialog.JalveRenDialog
import app.mgs.dialog.PlayerInfoDialog
import app.mgs.dialog.UserReportDialog
import com.meta.box.R
import com.meta.box.data.model.mgs.MgsInviteToMainInfo
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.GameProcess
import com.meta.box.testing.Messages
import com.meta.box.ui.mgs.ball.MgsFloatBallView
import com.meta.box.ui.mgs.expand.MgsConversationView
import com.meta.box.ui.mgs.expand.MgsFriendChatView
import com.meta.box.ui.mgs.expand.MgsExpandRoomTabView
import com.meta.box.ui.mgs.message.MgsFloatMessageView
import com.meta.box.ui.mgs.view.MgsExpandLinearLayout
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMValueCallback
import core.client.MetaCore
import mgs.event.MgsState
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * Room and chat, and a player's card, from the app's start, in an MGS game downloaded and opened from its page.
 * The game joins a room through the app's provider (the test plays the game in its process); the ball's like likes the game
 * and takes the like back; a room message with an emoji shows in the room's list, clear of the ball window, as does Carol's from the IM, and its sender's tap
 * opens their card, which a tap on its blank part leaves open and one beside it closes; Carol's card asks her to be a friend; the member ball's room tab
 * shows its stranger-chat toggle and word only with that toggle on, where a tap flips it, and shows the room with the account, Bob and Carol,
 * and Bob, whom a tap asks to be a friend and who is written to, and its friend
 * tab lists Alice. A friend's long message shows on the ball, in its one row beside the maker's info; tapping it opens the chat with them, which
 * lists the reply sent there and their answer, and their avatar opens their card, where their private messages are turned on
 * and off and they are reported; the account invites them from the chat, each invite's words stay inside its card, and a tap on
 * theirs hands it to the app's main page. The game leaves its room, and the ball is the ordinary one again; the main page
 * the invite went to starts the game in Alice's room. Words read on their ground as drawn (contrast 4.5:1 or more): 已申请 on the card
 * and the row, the input's, the tip's, the chat's bubbles and 发送, and the report's reasons.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MgsRoomChatTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(Messages.withFriend + mapOf(
            "mgsRooms" to """{"r1": ["u300", "u400"]}""",
            "abtest" to """{"control_friend_im_toggle": "true", "control_friend_bottom_tab_toggle": "true", "control_mgs_friend_chat": "true",
                "control_open_mgs_report": "true", "control_open_stranger_private_chat": "true"}""",
            "moreGames" to GameProcess.mgsGame, "friendStatuses" to """{"u200": {"status": 0}}""",
            "gameRooms" to """[{"roomId": "r2", "roomName": "Alice's room", "gameId": "1005", "mgsGameId": "1005", "limitNumber": 4, "number": 1, "members": []}]"""))
    }

    @Test
    fun roomChatAndPlayerCard() {
        GameProcess.downloadAndOpen(AppStart.launchAgreed(), 1005L, "com.example.game.room")
        AppStart.until { MetaCore.get().launches.firstOrNull() }
        val game = GameProcess.start("com.example.game.room")
        val windows = Shadow.extract<ShadowWindowManagerImpl>(game.windowManager)
        val ball = AppStart.until { windows.views.filterIsInstance<MgsFloatBallView>().firstOrNull() }

        // The game, in its own process, joins room r1 through the provider; Android binds the app's notify service for it.
        val answers = GameProcess.joinRoom("com.example.game.room", "r1")
        assertTrue(AppStart.until { answers.firstOrNull() }.contains("""\"roomIdFromCp\":\"r1\""""))
        // Carol, a room member whose private messages are let through, writes to the account alone: the ball's tip tells of it by her name.
        val fromCarolAlone = V2TIMManager.getMessageManager().createCustomMessage("""{"data": "{}"}""".toByteArray())
        V2TIMMessage::class.java.getDeclaredField("sender").apply { isAccessible = true }.set(fromCarolAlone, "u400")
        lazyAdvancedMsgListener.value.onRecvNewMessage(fromCarolAlone)
        val privateTip = AppStart.until { ball.findViewById<View>(R.id.clPrivateNewChat).takeIf { it.isShown } }
        assertTrue(ball.findViewById<TextView>(R.id.tvPrivateMessageContent).onScreen().text.contains("Carol"))
        // The game's scene on the ball: a tap on its like likes the game, a second takes the like back.
        val like = AppStart.until { ball.findViewById<View>(R.id.rlLike).takeIf { it.isShown } }
        for (color in listOf(0xFFFF7210.toInt(), 0xFFBDBDBD.toInt())) {
            like.tap()
            AppStart.until { (ball.findViewById<View>(R.id.cbLike).background as GradientDrawable).color!!.defaultColor.takeIf { it == color } }
        }
        // A room message with an emoji: the message ball's panel opens the input, whose emoji panel puts one in; sent, the room's list shows it.
        GameProcess.tap(ball.findViewById(R.id.vMessageBall))
        val panel = AppStart.until { windows.views.filterIsInstance<MgsFloatMessageView>().firstOrNull()?.takeIf { it.isShown } }
        // The panel open, the tip is gone.
        assertFalse(privateTip.isShown)
        panel.binding.inputLayout.tap()
        val input = AppStart.until { CommonDialogs.inputDialog as? JalveRenDialog }
        input.binding.imgInputEmoji.tap()
        val emoji = AppStart.until { input.binding.root.findViewById<TextView>(R.id.rc_ext_emoji_item) }
        emoji.tap()
        input.binding.tvSendMessage.tap()
        val row = AppStart.until { panel.findViewById<View>(R.id.rvFloatMgsMessage).findViewById<TextView>(R.id.tv_mgs_content) }
        assertEquals("Tester: ${emoji.text}", row.text.toString())
        // The ball window, at the screen's left edge above the panel, covers no part of the message, its sender's name included.
        fun screenRect(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { at -> (v.rootView.layoutParams as WindowManager.LayoutParams)
            .let { Rect(it.x + at[0], it.y + at[1], it.x + at[0] + v.width, it.y + at[1] + v.height) } }
        val (ballWindow, message) = screenRect(ball) to screenRect(row.onScreen())
        assertFalse("the ball window $ballWindow covers the message at $message", Rect.intersects(ballWindow, message))
        // Carol writes in the room: the IM hands the app her message in the room's chat group, and the panel shows it.
        val fromCarol = V2TIMManager.getMessageManager().createTextMessage("""{"content": "Hi room", "mgsMessageExtra": {"imUser": {"name": "Carol", "id": "u400"}, "type": "text_room"}}""")
        for ((field, value) in listOf("groupID" to "chat-r1", "sender" to "u400")) V2TIMMessage::class.java.getDeclaredField(field).apply { isAccessible = true }.set(fromCarol, value)
        lazyAdvancedMsgListener.value.onRecvNewMessage(fromCarol)
        val roomRows = panel.findViewById<ViewGroup>(R.id.rvFloatMgsMessage)
        val carolsRow = AppStart.until { (0 until roomRows.childCount).map { roomRows.getChildAt(it).findViewById<TextView>(R.id.tv_mgs_content) }.firstOrNull { it.text.toString() == "Carol: Hi room" } }.onScreen()
        // Its sender's tap opens their card: the account's own.
        (row.parent as View).tap()
        val own = AppStart.until { (ShadowDialog.getLatestDialog() as? PlayerInfoDialog)?.takeIf { it.isShowing } }
        assertEquals(listOf("Tester", "去装扮"), listOf(own.binding.playerName.text.toString(), own.binding.addFriend.text.toString()))
        // A tap on the card's blank part (its top edge) keeps it open; one on the game below the card closes it.
        val screen = own.window!!.decorView
        val at = IntArray(2).also { own.binding.playerCard.onScreen().getLocationInWindow(it) }
        AppStart.nextTap()
        GameProcess.tap(screen, at[0] + own.binding.playerCard.width / 2f, at[1] + own.binding.playerCard.paddingTop / 2f)
        assertTrue(own.isShowing)
        AppStart.nextTap()
        GameProcess.tap(screen, screen.width / 2f, screen.height * 0.95f)
        assertFalse(own.isShowing)
        // Carol's card, a stranger's, offers 打招呼; its 加好友 asks her, after which it reads 已申请 and asks no more.
        (carolsRow.parent as View).tap()
        val carol = AppStart.until { (ShadowDialog.getLatestDialog() as? PlayerInfoDialog)?.takeIf { it.isShowing && it.binding.playerName.text.toString() == "Carol" } }
        assertEquals("打招呼", carol.binding.chatStranger.onScreen().text.toString())
        // A view's words' contrast with their ground, by default as their window draws it just past the view's end.
        fun contrast(v: TextView, ground: Int = v.drawn()) = ColorUtils.calculateContrast(v.currentTextColor, ground)
        val addWords = carol.binding.addFriend.onScreen().currentTextColor
        carol.binding.addFriend.tap()
        val applied = AppStart.until { carol.binding.addFriend.takeIf { it.text.toString() == "已申请" && !it.isEnabled } }
        assertTrue("已申请's words ${Integer.toHexString(applied.currentTextColor)}, 加好友's ${Integer.toHexString(addWords)}, on ${Integer.toHexString(applied.drawn())}: " +
            "contrast ${contrast(applied)}", applied.currentTextColor != addWords && contrast(applied) >= 4.5)
        carol.binding.closeDialog.tap()
        // The room tab's stranger-chat toggle and its word show only with control_open_stranger_private_chat on: under the developer
        // page's local toggles (each at its default, this one off) neither shows; on, a tap on the toggle flips it and a second flips it back.
        PreferenceHelper.putBoolean("pandora_toggle_developer_enable", true)
        GameProcess.tap(ball.findViewById(R.id.vMgsMemberBall))
        AppStart.until { windows.views.filterIsInstance<MgsExpandLinearLayout>().firstOrNull() }.run {
            assertEquals("toggle and word shown", listOf(false, false), listOf(R.id.img_chat_stranger, R.id.tv_chat_stranger).map { findViewById<View>(it).isShown })
            findViewById<View>(R.id.meta_mgs_rl_room).tap()
        }
        AppStart.until { windows.views.none { it is MgsExpandLinearLayout }.takeIf { it } }
        PreferenceHelper.putBoolean("pandora_toggle_developer_enable", false)
        GameProcess.tap(ball.findViewById(R.id.vMgsMemberBall))
        val expand = AppStart.until { windows.views.filterIsInstance<MgsExpandLinearLayout>().firstOrNull() }
        val pages = expand.findViewById<ViewGroup>(R.id.vp_mgs)
        val roomTab = (0 until pages.childCount).map { pages.getChildAt(it) }.filterIsInstance<MgsExpandRoomTabView>().single()
        assertEquals("房间人数：3", roomTab.binding.tvMgsRoomPlayerNum.text.toString())
        assertEquals("接收陌生人消息", roomTab.findViewById<TextView>(R.id.tv_chat_stranger).onScreen().text.toString())
        roomTab.binding.imgChatStranger.run {
            val looks = listOf(onScreen().drawn(width / 2)) + List(2) { tap(); drawn(width / 2) }
            assertTrue("the toggle drawn ${looks.map { Integer.toHexString(it) }}", looks[1] != looks[0] && looks[2] == looks[0])
        }
        val members = roomTab.mgsRoomAdapter
        assertEquals(listOf("Tester", "Bob", "Carol"), members.data.map { it.nickname })
        // The friend tab, the friend chat list here, shows Alice's row; back on the room tab.
        val tabs = expand.findViewById<ViewGroup>(R.id.tlMgsExpand)
        tabs.getChildAt(1).tap()
        val friendTab = (0 until pages.childCount).map { pages.getChildAt(it) }.filterIsInstance<MgsFriendChatView>().single()
        val alice = AppStart.until { friendTab.binding.recyclerView.findViewHolderForAdapterPosition(0) }.itemView.findViewById<TextView>(R.id.tv_user_name)
        assertEquals("Alice", alice.onScreen().text.toString())
        // No conversation shows above the list until a friend is picked (on a phone the chat opens in a window of its own).
        assertFalse(friendTab.binding.conversationView.isShown)
        tabs.getChildAt(0).tap()
        // Bob is no friend: his row's add button sends him a request, and the row shows it asked.
        fun bobs(id: Int) = AppStart.until { roomTab.binding.rvMgsRoomUser.findViewHolderForAdapterPosition(1) }.itemView.findViewById<View>(id)
        // The panel's ground under a button, beside its words: at half its start padding, mid-height.
        fun ground(v: View) = v.drawn(v.paddingLeft / 2)
        val addGround = ground(bobs(R.id.tvMgsRoomAddFriend).onScreen())
        bobs(R.id.tvMgsRoomAddFriend).tap()
        val asked = AppStart.until { (bobs(R.id.tvMgsRoomAddFriend) as TextView).onScreen().takeIf { it.text.toString() == "已申请" && !it.isEnabled } }
        // 已申请 stands on a ground unlike 加好友's, and its words contrast with that ground.
        val askedGround = ground(asked)
        assertTrue("已申请's ground ${Integer.toHexString(askedGround)}, 加好友's ${Integer.toHexString(addGround)}, words ${Integer.toHexString(asked.currentTextColor)}, contrast ${contrast(asked, askedGround)}",
            askedGround != addGround && contrast(asked, askedGround) >= 4.5)
        // His row's chat button opens the input to him; what is typed there goes out to him, and the panel closes.
        bobs(R.id.tvMgsRoomChat).tap()
        val toBob = AppStart.until { (CommonDialogs.inputDialog as? JalveRenDialog)?.takeIf { it.isShowing } }
        assertEquals("@Bob", toBob.binding.tvName.text.toString())
        // The input draws its own ground, on which its words read; its send button looks unlike itself once words are typed.
        val send = toBob.binding.tvSendMessage.onScreen()
        val idle = send.drawn(send.width / 2)
        toBob.binding.etMgsMessage.setText("Hi Bob")
        val typed = send.drawn(send.width / 2)
        // The ground at the window's right edge, level with @Bob.
        val ground = toBob.binding.tvName.onScreen().let { v -> v.drawn(v.rootView.width - 1 - IntArray(2).also { v.getLocationInWindow(it) }[0]) }
        val inks = listOf(toBob.binding.tvName, toBob.binding.etMgsMessage).map { it.currentTextColor }
        val inputContrasts = inks.map { if (ground ushr 24 == 0xff) ColorUtils.calculateContrast(it, ground) else 0.0 }
        assertTrue("send ${Integer.toHexString(idle)} then ${Integer.toHexString(typed)}; ground ${Integer.toHexString(ground)}, inks ${inks.map { Integer.toHexString(it) }}, contrast $inputContrasts",
            idle != typed && inputContrasts.all { it >= 4.5 })
        // Words selected in the input and pasted over give way to the pasted words.
        toBob.binding.etMgsMessage.run {
            setText("Hi Bill")
            setSelection(3, 7)
            context.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText(null, "Bob"))
            onTextContextMenuItem(android.R.id.paste)
            assertEquals("Hi Bob", text.toString())
        }
        toBob.binding.tvSendMessage.tap()
        val toStranger = AppStart.until { AppStart.server!!.strangerMessages.firstOrNull() }
        assertEquals(listOf("u300", "Hi Bob"), listOf(toStranger.get("toUuid").asString, toStranger.get("content").asString))
        AppStart.until { expand.takeUnless { it.isAttachedToWindow } }

        // Alice writes; the IM hands her message to the app.
        AppStart.until { V2TIMManager.getInstance().loginUser.takeIf { it == "u100" } }
        val im = V2TIMManager.getMessageManager()
        val words = "Hi from Alice: the boss is at the north gate, bring potions and meet me by the old bridge in 5 min"
        val hi = im.createTextMessage(words)
        im.insertC2CMessageToLocalStorage(hi, "u200", "u200", null)
        lazyAdvancedMsgListener.value.onRecvNewMessage(hi)
        val bubble = AppStart.until { ball.findViewById<View>(R.id.clNewChat).takeIf { it.isShown } }
        val tip = ball.findViewById<TextView>(R.id.tvMessageContent)
        assertEquals(words, tip.text.toString())
        // Her long message's tip keeps the ball's one row clear of the panel's first message, its words within the screen and the maker's info on it.
        AppStart.settle()
        val (window, tipWords) = screenRect(ball) to screenRect(tip.onScreen())
        assertFalse("the ball window $window covers the message at ${screenRect(row)}", Rect.intersects(window, screenRect(row)))
        assertTrue("the tip's words end at ${tipWords.right}", tipWords.right <= ball.resources.displayMetrics.widthPixels)
        ball.findViewById<View>(R.id.v_user).onScreen()
        // Words against the ground drawn at their top-left corner, on the screen as drawn: the game, and their window over it.
        fun contrastOf(v: TextView) = contrast(v, v.drawn(1, 1, game.window.decorView))
        val tipContrast = contrastOf(tip)
        bubble.tap()
        val chat = AppStart.until { windows.views.filterIsInstance<MgsConversationView>().firstOrNull() }
        assertEquals("Alice", chat.binding.tvFriendName.text.toString())
        // The phone shows the chat's window to its views (Robolectric leaves a window added over the game hidden from them).
        chat.viewRootImpl.dispatchAppVisibility(true)
        // Alice is online (status 0): her online mark is drawn, unlike the ground at the end of its row.
        val online = chat.binding.ivOnline.onScreen()
        assertNotEquals("the online mark draws nothing on its ground", (online.parent as View).let { it.drawn(it.width - 1) }, online.drawn(online.width / 2))
        fun chatRows() = chat.binding.rvMessage.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv).onScreen().text.toString() } }
        chat.setInputText(SpannableString("Hello Alice"))
        chat.binding.tvSend.tap()
        val sent = ArrayList<String>()
        AppStart.until {
            im.getHistoryMessageList(V2TIMMessageListGetOption().apply { userID = "u200"; count = 10 }, object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(list: List<V2TIMMessage>) { sent += list.filter { it.sender == "u100" }.map { it.textElem.text } }
                override fun onError(code: Int, desc: String?) {}
            })
            sent.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("Hello Alice"), sent.distinct())
        // The chat lists the reply, and what Alice writes back while it is open.
        val back = im.createTextMessage("Still there?")
        im.insertC2CMessageToLocalStorage(back, "u200", "u200", null)
        lazyAdvancedMsgListener.value.onRecvNewMessage(back)
        AppStart.until { chatRows().takeIf { it.containsAll(listOf("Hello Alice", "Still there?")) } }
        // The tip's words, the sent and the received bubble's words and 发送 each read clearly on their ground.
        val contrasts = listOf(tipContrast) + chat.binding.rvMessage.let { rv -> (0 until rv.childCount).map { contrastOf(rv.getChildAt(it).findViewById(R.id.tv)) } } + contrastOf(chat.binding.tvSend)
        assertTrue("the tip's, the bubbles' and 发送's contrasts $contrasts", contrasts.all { it >= 4.5 })

        chat.binding.ivAvatar.tap()
        val card = AppStart.until { (ShadowDialog.getLatestDialog() as? PlayerInfoDialog)?.takeIf { it.isShowing } }
        assertEquals("Alice", card.binding.playerName.text.toString())
        assertEquals("已是好友", card.binding.addFriend.text.toString())
        // On her card Alice's private messages open and close again; the report, with no reason picked, stays open, and with one reaches the backend.
        for (label in listOf("私信已开启", "私信已关闭")) {
            card.binding.chatShield.tap()
            assertEquals(label, card.binding.chatShield.text.toString())
        }
        card.binding.report.tap()
        val report = AppStart.until { CommonDialogs.dialog as? UserReportDialog }
        assertEquals("Alice", report.findViewById<TextView>(R.id.tv_player_name).text.toString())
        report.findViewById<View>(R.id.tv_report).tap()
        assertTrue(report.isShowing)
        report.adapter.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.tap()
        // The picked reason's ground differs from an unpicked one's, and both rows' words stand out from their ground.
        val reasons = listOf(2, 0).map { report.adapter.recyclerView.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_report).onScreen() }
        assertTrue("reasons on ${reasons.map { Integer.toHexString(it.drawn()) }}, contrast ${reasons.map { contrast(it) }}", reasons[0].drawn() != reasons[1].drawn() && reasons.all { contrast(it) >= 4.5 })
        report.findViewById<View>(R.id.tv_report).tap()
        val reported = AppStart.until { AppStart.server!!.events.firstOrNull { it.get("pd_kind")?.asString == EventCatalog.REPORT_ROOM.kind } }
        assertEquals(listOf("u200", "3"), listOf(reported.get("userid").asString, reported.get("type").asString))
        assertFalse(report.isShowing)

        // The account invites Alice into its room from the chat, before she invites it; each invite shows its words whole inside its card, within the window.
        chat.binding.tvInvite.tap()
        // Alice invites the account into her room; a tap on the invite in the chat hands it to the app's main page (jump 12).
        val invite = im.createCustomMessage(JSONObject().put("INVITE", """{"roomIdFromCp": "r2", "pgk": "com.example.game.room", "gid": "1005",
            "isTs": false, "gameName": "Room Chess"}""").toString().toByteArray())
        im.insertC2CMessageToLocalStorage(invite, "u200", "u200", null)
        lazyAdvancedMsgListener.value.onRecvNewMessage(invite)
        for (card in AppStart.until { chat.binding.rvMessage.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }.filter { it.findViewById<View>(R.id.tvDes) != null }.takeIf { it.size == 2 } } }) {
            val (words, bg) = listOf(R.id.tvDes, R.id.ivBg).map { screenRect(card.findViewById<View>(it).onScreen()) }
            assertTrue("the invite's words at $words stand outside its card at $bg or the window", bg.contains(words) && screenRect(card.rootView).contains(bg))
        }
        AppStart.until { chat.binding.rvMessage.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.tvDes) != null } } }.tap()
        val main = AppStart.until { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.getIntExtra("KEY_JUMP_ACTION", 0) == 12 } }
        val join = main.getSerializableExtra("KEY_MGS_INVITE_INFO") as MgsInviteToMainInfo
        assertEquals(listOf("1005", "u200"), listOf(join.toGameId, join.fromUuid))

        // The game leaves its room through the provider and is told it left; the ordinary ball shows again, without the room's balls and message panel.
        val left = GameProcess.leaveRoom("com.example.game.room", "r1")
        assertTrue(AppStart.until { left.firstOrNull() }.contains("\"jsonData\":\"true\""))
        AppStart.until { ball.findViewById<View>(R.id.ordinaryFloatBall).takeIf { it.isShown } }.onScreen()
        assertEquals(listOf(false, false, false, false), listOf(R.id.vMgsExitBall, R.id.vMgsMemberBall, R.id.vMessageBall).map { ball.findViewById<View>(it).isShown } + panel.isShown)

        // The main page Alice's invite went to (made anew, as its CLEAR_TOP makes it) starts Room Chess in her room: the game's room cache holds r2.
        AppStart.launch(main)
        AppStart.until { MgsState.mgsKv.getRoomCacheInfo("com.example.game.room")?.roomInfo?.roomIdFromCp?.takeIf { it == "r2" } }

        // A game no login has given a game id asks to join a room without one, and is answered with an invalid parameter.
        val refused = GameProcess.joinRoom("com.example.game.unknown", "r1")
        assertEquals(-2000, JSONObject(AppStart.until { refused.firstOrNull() }).getInt("code"))
    }
}
