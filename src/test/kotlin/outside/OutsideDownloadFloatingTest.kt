package outside

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Environment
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
import core.client.MetaCore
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
import org.robolectric.shadows.ShadowStatFs

/**
 * From the app's start, with the outside download floating turned on: a game's download shows its progress card
 * as a floating window. A game of the virtual space, once downloaded, stands installed there, the card gone and no install
 * guide shown; a download that failed shows its card again when the failure guide retries it. For a game the system
 * installs, once downloaded the card goes for the installing card beside the system installer, and the game's install
 * shows the installed card, the game ready to open on its detail page and its apk deleted.
 */
@RunWith(AppTestRunner::class)
class OutsideDownloadFloatingTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_open_outside_download_floating": "true"}""",
            "moreGames" to """[{"id": 1012, "packageName": "com.example.game.garden", "appName": "Little Garden", "displayName": "Little Garden",
                "iconUrl": "http://127.0.0.1/icons/1012.png", "briefIntro": "", "description": "Grow a garden.", "rating": 4.2,
                "appVersionName": "1.0", "appVersionCode": 1, "fileSize": 1048576, "appDownCount": 1, "commentCount": 0,
                "cdnUrl": "http://127.0.0.1/apk/1012.apk", "resType": "GAME", "installEnvStatus": "ANDROID_SYSTEM", "tagList": ["casual"],
                "imageUrls": []}]""",
        ))
    }

    @Test
    fun downloadShowsItsFloatingCard() {
        // The user allows the app to draw over other apps.
        ShadowSettings.setCanDrawOverlays(true)
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        AppStart.until { PandoraToggle.isOpenOutsideDownloadFloating.takeIf { it } }
        // The stand-in's game 1003 "Quiet Chess", of the virtual space: once downloaded it stands installed there, the
        // card goes and no install guide shows.
        GameDetailNavigator.navigateToGameDetail(main, 1003L, ResIdBean(), "com.example.game.chess")
        val chess = AppStart.until { activity.shown<GameDetailFragment>() }.binding.bottomBar.dpnGameDetailStartGame
        AppStart.until { chess.mCurrentText?.toString()?.takeIf { it == "下载游戏" } }
        // With 60 MB free, too little room, its download fails, and fails again from the failure guide's 重新下载; once
        // there is room, 重新下载 downloads it, slowly at first, and its progress card shows while it runs.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 shl 20, 15360, 15360)
        chess.tap()
        val failed = AppStart.until { FloatViewRegistry["GUIDE_FAILED"]?.floatingView?.takeIf { it.isShown } }
        failed.findViewById<View>(R.id.tvInstall).tap()
        val again = AppStart.until { FloatViewRegistry["GUIDE_FAILED"]?.floatingView?.takeIf { it.isShown && it !== failed } }
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 shl 20, 1 shl 19, 1 shl 19)
        AppStart.server!!.apkDelayMs = 2000
        again.findViewById<View>(R.id.tvInstall).tap()
        val chessCard = AppStart.until { FloatViewRegistry["DOWNLOADING"]?.floatingView?.takeIf { it.isShown } }
        assertTrue(chessCard.findViewById<TextView>(R.id.tvProgress).onScreen().text.matches(Regex("\\d+%")))
        AppStart.server!!.apkDelayMs = 0
        AppStart.until { chess.mCurrentText?.toString()?.takeIf { it == "打开游戏" } }
        AppStart.settle()
        assertTrue(MetaCore.get().isAppInstalled("com.example.game.chess"))
        assertEquals(View.GONE, chessCard.visibility)
        assertEquals(listOf(null, null), listOf("GUIDE_SUCCESS", "INSTALLING").map { FloatViewRegistry[it] })
        // A game the system installs.
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.until { activity.shown<MainFragment>() }
        GameDetailNavigator.navigateToGameDetail(main, 1012L, ResIdBean(), "com.example.game.garden")
        val button = AppStart.until { activity.shown<GameDetailFragment>() }.binding.bottomBar.dpnGameDetailStartGame
        AppStart.until { button.mCurrentText?.toString()?.takeIf { it == "下载游戏" } }
        val apk = GlobalContext.get().get<GameDownloaderInteractor>().getApkFile(AppStart.until { activity.shown<GameDetailFragment>() }.currentGameInfo())
        // On a slow network its download shows a progress card of its own while it runs, Quiet Chess's having ended hidden.
        AppStart.server!!.apkDelayMs = 2000
        button.tap()
        val card = AppStart.until { FloatViewRegistry["DOWNLOADING"]?.floatingView?.takeIf { it.isShown } }
        // Once downloaded, the installer opens beside the installing card in the card's place, and the detail page's
        // button says 安装中…; once the system has installed the game, the installed card takes that card's place, the
        // button offers to open the game and the downloaded apk is deleted.
        AppStart.until { FloatViewRegistry["INSTALLING"]?.floatingView?.takeIf { it.isShown } }
        AppStart.until { button.mCurrentText?.toString()?.takeIf { it == "安装中…" } }
        assertTrue(card.findViewById<TextView>(R.id.tvProgress).text.matches(Regex("\\d+%")))
        assertEquals(View.GONE, card.visibility)
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.game.garden" })
        activity.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game.garden")))
        val installed = AppStart.until { FloatViewRegistry["INSTALLING_SUCCESS"]?.floatingView?.takeIf { it.isShown } }
        assertEquals("安装完成", installed.findViewById<TextView>(R.id.tvProgress).onScreen().text.toString())
        assertNull(FloatViewRegistry["INSTALLING"])
        AppStart.until { button.mCurrentText?.toString()?.takeIf { it == "打开游戏" } }
        AppStart.until { apk.takeUnless { it.exists() } }
    }
}
