package floatball2

import android.widget.TextView
import app.navigation.GameDetailNavigator
import com.meta.box.R
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.GameProcess
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.util.concurrent.TimeUnit

/**
 * Play-time notice from the app's start (the motivation task on): a game run in the engine's process counts
 * down its five minutes over the game; played through, the task is finished with the backend and its reward is told.
 */
@RunWith(AppTestRunner::class)
class PlayTimeTaskTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("abtest" to """{"control_open_motivation_task": "true"}"""))
    }

    @Test
    fun fiveMinutesInAGameEarnAnAdFreeCoupon() {
        val activity = AppStart.launchAgreed()
        AppStart.until { PandoraToggle.openMotivationTask.takeIf { it } }
        GameDetailNavigator.navigateToGameDetail(AppStart.until { activity.shown<MainFragment>() }, 1003L, ResIdBean(), "com.example.game.chess")
        AppStart.until { activity.shown<GameDetailFragment>() }
        GameProcess.ownProcess("com.example.game.chess")
        val game = GameProcess.start("com.example.game.chess")
        val windows = Shadow.extract<ShadowWindowManagerImpl>(game.windowManager)
        val countdown = AppStart.until { windows.views.firstNotNullOfOrNull { it.findViewById<TextView>(R.id.tv_countdown_time) } }
        assertEquals("5:00", countdown.text.toString())

        ShadowLooper.idleMainLooper(300, TimeUnit.SECONDS)
        val reward = AppStart.until { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tvMessage) }
        assertEquals("免广告券+1\n完成任务：启动游戏并玩5分钟", reward.text.toString())
        // The finished countdown leaves the game's screen.
        AppStart.until { countdown.takeIf { !it.isShown } }
    }
}
