package outside

import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.navigation.GameDetailNavigator
import com.meta.box.R
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.ui.main.MainFragment
import floatwindow2.FloatViewRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * From the app's start, with the outside download floating turned on and no permission to draw over other apps:
 * a game's download shows its card inside the app; a tap on it shows the guide, whose button opens that permission's page.
 */
@RunWith(AppTestRunner::class)
class OutsideDownloadGuideTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("abtest" to """{"control_open_outside_download_floating": "true"}"""))
    }

    @Test
    fun cardGuidesToOverlayPermission() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        AppStart.until { PandoraToggle.isOpenOutsideDownloadFloating.takeIf { it } }
        GameDetailNavigator.navigateToGameDetail(main, 1003L, ResIdBean(), "com.example.game.chess")
        val button = AppStart.until { activity.shown<GameDetailFragment>() }.binding.bottomBar.dpnGameDetailStartGame
        AppStart.until { button.mCurrentText?.toString()?.takeIf { it == "下载游戏" } }
        button.tap()
        AppStart.until { FloatViewRegistry["DOWNLOADING_GUIDE"]?.floatingView?.takeIf { it.isShown } }.findViewById<View>(R.id.root).tap()
        val guide = AppStart.until { FloatViewRegistry["GUIDE_PERMISSION"]?.floatingView?.takeIf { it.isShown } }
        assertTrue(guide.findViewById<TextView>(R.id.tvProgress).onScreen().text.matches(Regex("\\d+%")))
        guide.findViewById<View>(R.id.tvOpenPermission).tap()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivity.action)
    }
}
