package com.meta.box.ui.mgs

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.meta.box.R
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.drawn
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.GameProcess
import com.meta.box.testing.Messages
import com.meta.box.ui.mgs.ball.MgsFloatBallView
import com.meta.box.ui.mgs.expand.MgsExpandFriendTabView
import com.meta.box.ui.mgs.view.MgsExpandLinearLayout
import core.client.MetaCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * Other side, inviting a friend into the account's room, from the app's start: in an MGS game opened from its page,
 * whose room the account is in, the float ball's friend tab lists the account's six friends, and a friend's invite button
 * sends that friend (online, as the six are) the room's invite, after which it reads 已邀请, dimmed but legible on the panel.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MgsRoomInviteTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(Messages.withFriend + mapOf("friends" to """["u200", "u300", "u400", "u500", "u600", "u700"]""",
            "friendStatuses" to """{"u200": {"status": 2}, "u300": {"status": 2}, "u400": {"status": 2}, "u500": {"status": 2},
            "u600": {"status": 2}, "u700": {"status": 2}}""", "moreGames" to GameProcess.mgsGame))
    }

    @Test
    fun friendIsInvitedIntoMyRoom() {
        val activity = AppStart.launchAgreed()
        AppStart.until { PandoraToggle.friendImToggle.takeIf { it } }
        GameProcess.downloadAndOpen(activity, 1005L, "com.example.game.room")
        AppStart.until { MetaCore.get().launches.firstOrNull() }
        val game = GameProcess.start("com.example.game.room")
        val windows = Shadow.extract<ShadowWindowManagerImpl>(game.windowManager)
        val ball = AppStart.until { windows.views.filterIsInstance<MgsFloatBallView>().firstOrNull() }
        val joined = GameProcess.joinRoom("com.example.game.room", "80001")
        AppStart.until { joined.firstOrNull() }

        GameProcess.tap(ball.findViewById(R.id.vMgsMemberBall))
        val expand = AppStart.until { windows.views.filterIsInstance<MgsExpandLinearLayout>().firstOrNull() }
        expand.findViewById<ViewGroup>(R.id.tlMgsExpand).getChildAt(1).tap()
        val pages = expand.findViewById<ViewGroup>(R.id.vp_mgs)
        val friendTab = (0 until pages.childCount).map { pages.getChildAt(it) }.filterIsInstance<MgsExpandFriendTabView>().single()
        val friends = AppStart.until { friendTab.friendListAdapter.data.takeIf { it.size == 6 } }
        // An online friend's row shows its invite button once the list from the backend (with their states) is laid out.
        val list = friendTab.findViewById<RecyclerView>(R.id.rvMgsFriend)
        val row = AppStart.until { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.tvMgsRoomInvite)?.takeIf { it.isShown } }
        // With friends listed, the empty tip stays hidden.
        val tip = friendTab.findViewById<TextView>(R.id.tvMgsFriendDefaultPage)
        assertEquals("暂无在线好友", tip.text.toString())
        assertFalse(tip.isShown)
        row.tap()
        val invite = AppStart.until { AppStart.server!!.roomInvites.firstOrNull() }
        assertEquals(listOf("1005", "80001", friends[0].friendInfo.uuid),
            listOf("gameId", "roomIdFromCp", "targetUuid").map { invite.get(it).asString })
        // The row then reads 已邀请, dimmed, in words that still stand out from the panel beside them as drawn.
        val invited = AppStart.until { (list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvMgsRoomInvite))?.takeIf { it.text.toString() == "已邀请" } }.onScreen()
        val ground = invited.drawn()
        val words = ColorUtils.setAlphaComponent(invited.currentTextColor, (Color.alpha(invited.currentTextColor) * invited.alpha).toInt())
        val contrast = ColorUtils.calculateContrast(words, ground)
        assertTrue("已邀请's words ${Integer.toHexString(words)} on ${Integer.toHexString(ground)}: contrast $contrast", contrast >= 3.0)
    }
}
