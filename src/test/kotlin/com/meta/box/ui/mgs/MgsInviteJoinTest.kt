package com.meta.box.ui.mgs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.navigation.GameDetailNavigator
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.GameProcess
import com.meta.box.testing.Messages
import com.meta.box.ui.main.MainFragment
import com.meta.box.ui.mgs.ball.MgsFloatBallView
import com.meta.box.ui.mgs.expand.MgsExpandFriendTabView
import com.meta.box.ui.mgs.view.MgsExpandLinearLayout
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import androidx.fragment.app.FragmentActivity
import com.meta.biz.mgs.data.model.MgsBriefRoomInfo
import com.meta.box.R
import com.meta.box.data.model.mgs.MgsInviteToMainInfo
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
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
 * Job J3, accepting a friend's invite into a room: the invite comes to MainActivity as jump 12 (as the in-app notice sends it). A room
 * that is gone is refused with the server's word; an invite without its game is refused; a friend's invite (it names the inviter) to a room
 * that stands leads to its game, here to the game's page to download it (it is not installed). Inviting: in a game whose room
 * the account is in, the float ball's friend tab lists the account's six friends, and a friend's invite button sends that
 * friend the room's invite.
 */
@RunWith(AppTestRunner::class)
class MgsInviteJoinTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(Messages.withFriend + mapOf("gameRooms" to """[{"roomId": "80001", "roomName": "Friday chess", "gameId": "1003",
            "gameName": "Quiet Chess", "mgsGameId": "1003", "limitNumber": 4, "number": 2, "members": []}]""",
            "friends" to """["u200", "u300", "u400", "u500", "u600", "u700"]"""))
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
    }

    @Test
    fun friendIsInvitedIntoMyRoom() {
        val activity = AppStart.launchAgreed()
        AppStart.until { PandoraToggle.friendImToggle.takeIf { it } }
        GameDetailNavigator.navigateToGameDetail(AppStart.until { activity.shown<MainFragment>() }, 1003L, ResIdBean(), "com.example.game.chess")
        AppStart.until { activity.shown<GameDetailFragment>() }
        val game = GameProcess.start("com.example.game.chess")
        val windows = Shadow.extract<ShadowWindowManagerImpl>(game.windowManager)
        val ball = AppStart.until { windows.views.filterIsInstance<MgsFloatBallView>().firstOrNull() }
        val joined = GameProcess.joinRoom("com.example.game.chess", "80001")
        AppStart.until { joined.firstOrNull() }

        GameProcess.tap(ball.findViewById(R.id.vMgsMemberBall))
        val expand = AppStart.until { windows.views.filterIsInstance<MgsExpandLinearLayout>().firstOrNull() }
        expand.findViewById<ViewGroup>(R.id.tlMgsExpand).getChildAt(1).tap()
        val pages = expand.findViewById<ViewGroup>(R.id.vp_mgs)
        val friendTab = (0 until pages.childCount).map { pages.getChildAt(it) }.filterIsInstance<MgsExpandFriendTabView>().single()
        val friends = AppStart.until { friendTab.friendListAdapter.data.takeIf { it.size == 6 } }
        AppStart.until { friendTab.findViewById<RecyclerView>(R.id.rvMgsFriend).findViewHolderForAdapterPosition(0) }.itemView.findViewById<View>(R.id.tvMgsRoomInvite).tap()
        val invite = AppStart.until { AppStart.server!!.roomInvites.firstOrNull() }
        assertEquals(listOf("1003", "80001", friends[0].friendInfo.uuid),
            listOf("gameId", "roomIdFromCp", "targetUuid").map { invite.get(it).asString })
    }
}
