package outside

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import com.meta.box.testing.AppStart.tap
import android.widget.TextView
import app.navigation.GameDetailNavigator
import com.meta.box.R
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.ui.main.MainFragment
import floatwindow2.FloatViewRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/**
 * Job J8 from the app's start, with the outside download floating turned on: a game's download shows its progress card
 * as a floating window; once downloaded the card goes and the install guide window shows, saying what it offers; its
 * 点击安装 shows the installing card, and the game's install the installed card, the game ready to open on its detail page
 * and its apk deleted.
 */
@RunWith(AppTestRunner::class)
class OutsideDownloadFloatingTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("abtest" to """{"control_open_outside_download_floating": "true"}"""))
    }

    @Test
    fun downloadShowsItsFloatingCard() {
        // The user allows the app to draw over other apps.
        ShadowSettings.setCanDrawOverlays(true)
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        AppStart.until { PandoraToggle.isOpenOutsideDownloadFloating.takeIf { it } }
        GameDetailNavigator.navigateToGameDetail(main, 1003L, ResIdBean(), "com.example.game.chess")
        val button = AppStart.until { activity.shown<GameDetailFragment>() }.binding.bottomBar.dpnGameDetailStartGame
        AppStart.until { button.mCurrentText?.toString()?.takeIf { it == "下载游戏" } }
        val apk = GlobalContext.get().get<GameDownloaderInteractor>().getApkFile(AppStart.until { activity.shown<GameDetailFragment>() }.currentGameInfo())
        button.tap()
        val card = AppStart.until { FloatViewRegistry["DOWNLOADING"]?.floatingView }
        val guide = AppStart.until { FloatViewRegistry["GUIDE_SUCCESS"]?.floatingView?.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(listOf("游戏下载完成", "安装后即可开始游戏", "点击安装"),
            listOf(R.id.tvTitle, R.id.tvDes, R.id.tvInstall).map { guide.findViewById<TextView>(it).onScreen().text.toString() })
        assertTrue(card.findViewById<TextView>(R.id.tvProgress).text.matches(Regex("\\d+%")))
        assertEquals(View.GONE, card.visibility)
        // 点击安装 opens the installer beside the installing card, and the detail page's button says 安装中…; once the
        // system has installed the game, the installed card takes that card's place, the button offers to open the game
        // and the downloaded apk is deleted.
        guide.findViewById<View>(R.id.tvInstall).tap()
        AppStart.until { FloatViewRegistry["INSTALLING"]?.floatingView?.takeIf { it.isShown } }
        AppStart.until { button.mCurrentText?.toString()?.takeIf { it == "安装中…" } }
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.game.chess" })
        activity.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game.chess")))
        val installed = AppStart.until { FloatViewRegistry["INSTALLING_SUCCESS"]?.floatingView?.takeIf { it.isShown } }
        assertEquals("安装完成", installed.findViewById<TextView>(R.id.tvProgress).onScreen().text.toString())
        assertNull(FloatViewRegistry["INSTALLING"])
        AppStart.until { button.mCurrentText?.toString()?.takeIf { it == "打开游戏" } }
        AppStart.until { apk.takeUnless { it.exists() } }
    }
}
