package app.floatball

import android.widget.TextView
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.GameProcess
import com.meta.box.ui.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Banned-user notice from the app's start: the account is banned in a game (the backend's bannedGames); opened
 * in the engine's process, the game shows the notice over itself, and its appeal link opens the appeal page.
 */
@RunWith(AppTestRunner::class)
class UserBannedNoticeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("bannedGames" to """{"1003": {"message": "你已被禁止进入该游戏", "bizRule": 17}}"""))
    }

    @Test
    fun gameTellsABannedAccountAndOffersTheAppeal() {
        val activity = AppStart.launchAgreed()
        val notice = GameProcess.windowHolding(activity, 1003L, "com.example.game.chess", R.id.tv_content)
        assertEquals("你已被禁止进入该游戏", notice.findViewById<TextView>(R.id.tv_content).onScreen().text.toString())
        notice.findViewById<TextView>(R.id.tv_apply_unban).tap()
        assertEquals(WebActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }
}
