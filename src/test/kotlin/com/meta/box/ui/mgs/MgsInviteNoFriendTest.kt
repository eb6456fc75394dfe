package com.meta.box.ui.mgs

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.dalvato.CommonDialogs
import app.mgs.dialog.ShareDialog
import com.meta.box.R
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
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
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * With no friend to invite, from the app's start: in an MGS game opened from its page, whose room the account (no friends)
 * is in, the member ball opens the panel; its friend tab shows the empty tip with its image and offers the room to share by QQ,
 * the 233 QR code or WeChat; the QR code's dialog shows the code of its share.
 */
@RunWith(AppTestRunner::class)
class MgsInviteNoFriendTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(Messages.withFriend + mapOf("friends" to "[]", "moreGames" to GameProcess.mgsGame))
    }

    @Test
    fun friendTabOffersSharingTheRoom() {
        val activity = AppStart.launchAgreed()
        AppStart.until { PandoraToggle.friendImToggle.takeIf { it } }
        GameProcess.downloadAndOpen(activity, 1005L, "com.example.game.room")
        AppStart.until { MetaCore.get().launches.firstOrNull() }
        val windows = Shadow.extract<ShadowWindowManagerImpl>(GameProcess.start("com.example.game.room").windowManager)
        val ball = AppStart.until { windows.views.filterIsInstance<MgsFloatBallView>().firstOrNull() }
        val joined = GameProcess.joinRoom("com.example.game.room", "80001")
        AppStart.until { joined.firstOrNull() }

        GameProcess.tap(ball.findViewById(R.id.vMgsMemberBall))
        val expand = AppStart.until { windows.views.filterIsInstance<MgsExpandLinearLayout>().firstOrNull() }
        expand.findViewById<ViewGroup>(R.id.tlMgsExpand).getChildAt(1).tap()
        val pages = expand.findViewById<ViewGroup>(R.id.vp_mgs)
        val friendTab = (0 until pages.childCount).map { pages.getChildAt(it) }.filterIsInstance<MgsExpandFriendTabView>().single()
        assertEquals("暂无在线好友", friendTab.findViewById<TextView>(R.id.tvMgsFriendDefaultPage).onScreen().text.toString())
        assertNotNull("the empty tip's image", friendTab.findViewById<ImageView>(R.id.ivMgsFriendDefaultPage).onScreen().drawable)
        val share = listOf(R.id.ll_qq_share to R.id.tv_qq_share, R.id.ll_qrcode_share to R.id.tv_qrcode_share, R.id.ll_wechat_share to R.id.tv_wechat_share)
        assertEquals(listOf("QQ", "二维码", "微信"),
            share.map { (entry, word) -> friendTab.findViewById<View>(entry).onScreen().findViewById<TextView>(word).onScreen().text.toString() })
        // The QR code entry shares the room: its dialog shows the code of the share's link.
        friendTab.findViewById<View>(R.id.ll_qrcode_share).tap()
        val qr = AppStart.until { (CommonDialogs.currentDialog as? ShareDialog)?.takeIf { it.isShowing } }
        assertNotNull(qr.binding.ivInviteQrCode.onScreen().drawable)
        // The code stands at the size it is drawn at, with 扫码 and 扫码一起玩 under it.
        assertEquals(qr.binding.ivInviteQrCode.drawable.intrinsicWidth, qr.binding.ivInviteQrCode.width)
        assertEquals(listOf("扫码", "扫码一起玩"), listOf(R.id.tvInviteScan, R.id.tvInviteText).map { qr.findViewById<TextView>(it).onScreen().text.toString() })
    }
}
