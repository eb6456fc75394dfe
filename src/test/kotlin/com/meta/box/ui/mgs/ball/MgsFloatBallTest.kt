package com.meta.box.ui.mgs.ball

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.RecyclerView
import com.meta.box.R
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.GameProcess
import com.meta.box.testing.Messages
import com.meta.box.ui.main.MainActivity
import com.meta.box.ui.mgs.expand.MgsExpandFriendTabView
import com.meta.box.ui.mgs.view.MgsExpandLinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * From the app's start: an MGS game downloaded and opened from its page, in the engine, reports its application and activity through the app's engine hook
 * (the test plays the engine's side). The float ball shows over the game; its member ball opens the room and friend tabs,
 * the friend tab lists the account's friends, and inviting one before the game has a room is refused; a tap on the game above
 * the panel closes it. A tap on the ordinary ball expands it to show quit game, and it goes back to the whole 233 icon after 3 s; a tap on it
 * expanded quits the game to the app.
 */
@RunWith(AppTestRunner::class)
class MgsFloatBallTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(Messages.withFriend + mapOf("friends" to """["u200", "u300"]""", "moreGames" to GameProcess.mgsGame))
    }

    @Test
    fun memberBallOpensRoomAndFriendTabs() {
        val activity = AppStart.launchAgreed()
        AppStart.until { PandoraToggle.friendImToggle.takeIf { it } }
        GameProcess.downloadAndOpen(activity, 1005L, "com.example.game.room")
        val game = GameProcess.start("com.example.game.room")
        val windows = Shadow.extract<ShadowWindowManagerImpl>(game.windowManager)
        val ball = AppStart.until { windows.views.filterIsInstance<MgsFloatBallView>().firstOrNull() }

        GameProcess.tap(ball.findViewById(R.id.vMgsMemberBall))
        val expand = AppStart.until { windows.views.filterIsInstance<MgsExpandLinearLayout>().firstOrNull() }
        val tabs = expand.findViewById<ViewGroup>(R.id.tlMgsExpand)
        assertEquals(listOf("房间", "好友"), (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() })

        tabs.getChildAt(1).tap()
        val pages = expand.findViewById<ViewGroup>(R.id.vp_mgs)
        val friendTab = (0 until pages.childCount).map { pages.getChildAt(it) }.filterIsInstance<MgsExpandFriendTabView>().single()
        val friends = friendTab.friendListAdapter
        assertEquals(listOf("Alice", "Bob"), AppStart.until { friends.data.map { it.friendInfo.name }.takeIf { it.size == 2 } })
        AppStart.nextTap()
        GameProcess.tap(AppStart.until { friendTab.findViewById<RecyclerView>(R.id.rvMgsFriend).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.rl_mgs_room_my_friend_content) })
        assertEquals("进入房间后才能邀请好友", ShadowToast.getTextOfLatestToast())
        // A tap on the game above the panel closes it.
        expand.findViewById<View>(R.id.meta_mgs_rl_room).onScreen()
        AppStart.nextTap()
        val now = SystemClock.uptimeMillis()
        for ((action, time) in listOf(MotionEvent.ACTION_DOWN to now, MotionEvent.ACTION_UP to now + 50))
            expand.dispatchTouchEvent(MotionEvent.obtain(now, time, action, expand.width / 2f, expand.height / 6f, 0))
        AppStart.settle()
        assertFalse(windows.views.any { it is MgsExpandLinearLayout })

        // A phone draws the ball's window each frame, and the ordinary ball's MotionLayout moves as it is drawn.
        val ordinary = ball.findViewById<MotionLayout>(R.id.ordinaryFloatBall)
        val frame = Canvas(Bitmap.createBitmap(360, 780, Bitmap.Config.ARGB_8888))
        fun drawnAt(state: Int, progress: Float) = AppStart.until {
            ball.draw(frame); ordinary.takeIf { it.currentState == state && it.progress == progress && !it.isLayoutRequested } }
        val dp = ordinary.resources.displayMetrics.density
        // Seen whole inside the ball: on screen, within the ball's bounds and not cut by them.
        fun whole(view: View) = Rect().also { view.onScreen().getGlobalVisibleRect(it) }
            .let { Rect().apply { ordinary.getGlobalVisibleRect(this) }.contains(it) && it.width() == view.width }
        val quit = ball.findViewById<TextView>(R.id.tvQuite)
        GameProcess.tap(ordinary)
        assertEquals((78 * dp + 0.5f).toInt(), drawnAt(R.id.floating_ball_end, 1f).width)
        assertTrue("expanded, quit game shows whole in the ball", whole(ball.findViewById(R.id.iconQuiteGame)) && whole(quit) && quit.text.toString() == "退出游戏")
        assertEquals((28 * dp + 0.5f).toInt(), drawnAt(R.id.floating_ball_start, 0f).width)
        assertTrue("collapsed, quit game is gone and the whole 233 icon shows", !quit.isShown && whole(ball.findViewById(R.id.icon233)))
        GameProcess.tap(ordinary)
        drawnAt(R.id.floating_ball_end, 1f)
        val app = shadowOf(RuntimeEnvironment.getApplication()).apply { clearNextStartedActivities() }
        GameProcess.tap(ordinary)
        AppStart.until { app.nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } }
    }
}
