package com.meta.box.ui.mgs

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.meta.biz.mgs.data.model.MgsBriefRoomInfo
import com.meta.box.R
import com.meta.box.data.model.mgs.MgsInviteData
import com.meta.box.data.model.mgs.MgsInviteToMainInfo
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Accepting a friend's invite into a room: the invite comes to MainActivity as jump 12 (as the in-app notice sends it). A room
 * that is gone is refused with the server's word; an invite without its game is refused; a friend's invite (it names the inviter) to a room
 * that stands leads to its game, here to the game's page to download it (it is not installed). An invite the IM brings while the app
 * is in front shows as a notice card, whose 拒绝 closes it.
 */
@RunWith(AppTestRunner::class)
class MgsInviteJoinTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("gameRooms" to """[{"roomId": "80001", "roomName": "Friday chess", "gameId": "1003",
            "gameName": "Quiet Chess", "mgsGameId": "1003", "limitNumber": 4, "number": 2, "members": []}]"""))
    }

    private fun invite(gameId: String, roomId: String) = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        .putExtra("KEY_JUMP_ACTION", 12)
        .putExtra("KEY_MGS_INVITE_INFO", MgsInviteToMainInfo("com.example.game.chess", gameId,
            MgsBriefRoomInfo(roomIdFromCp = roomId, roomName = "Friday chess", roomShowNum = "2", roomTags = null),
            "source_game_invite_dialog", 0, null, null, false, fromUuid = "inviter-uuid"))

    private fun deliver(activity: FragmentActivity, intent: Intent) {
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "onNewIntent", ClassParameter.from(Intent::class.java, intent))
        AppStart.settle()
    }

    @Test
    fun inviteJoinsOnlyAStandingRoomOfAKnownGame() {
        val activity = AppStart.launchAgreed(invite("1003", "80009"))
        AppStart.until { ShadowToast.getTextOfLatestToast()?.takeIf { it == "房间已解散" } }
        assertNull(activity.shown<GameDetailFragment>())

        deliver(activity, invite("", "80001"))
        AppStart.until { ShadowToast.getTextOfLatestToast()?.takeIf { it == activity.getString(R.string.mgs_game_no_info) } }

        deliver(activity, invite("1003", "80001"))
        val detail = AppStart.until { activity.shown<GameDetailFragment>() }
        assertEquals(1003L, detail.requireArguments().getLong("gId"))

        // The invite as the IM brings it to the app in front shows as a notice; its 拒绝 closes it.
        (activity as MainActivity).handleCmdMessage("unit_invite", MgsInviteData("", "inviter-uuid", "", 1003L, "Quiet Chess", 1,
            "邀请你一起玩", "Alice", "com.example.game.chess", "80001", 1))
        val refuse = AppStart.until { activity.window.decorView.findViewById<TextView>(R.id.btn_invite_refuse)?.takeIf { it.isShown && it.width > 0 } }
        assertEquals("拒绝", refuse.onScreen().text.toString())
        refuse.tap()
        assertNull(activity.window.decorView.findViewById<View>(R.id.btn_invite_refuse))
    }
}
