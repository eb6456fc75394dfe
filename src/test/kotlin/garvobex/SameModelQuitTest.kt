package garvobex

import androidx.test.platform.app.InstrumentationRegistry
import com.meta.box.testing.AppStart.tap
import app.navigation.GameDetailNavigator
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.GameProcess
import com.meta.box.ui.detail.inout.GameDetailInOutFragment
import com.meta.box.ui.main.MainFragment
import core.client.MetaCore
import garvobex.dialog.SameModelDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowViewRootImpl

/**
 * From the app's start (games with a BT version): with BT games on, the detail page of a game that has a BT version
 * learns it from the backend; the game opened from there and the user back on the main screen, the quit checks offer the
 * BT version beside the game (SameModelDialog); picking it opens its detail page, whose start button downloads it.
 */
@RunWith(AppTestRunner::class)
class SameModelQuitTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_use_unified_game_detail": "true", "control_garvo_bex_open": "true"}""",
            "moreGames" to """[{"id": 1007, "packageName": "com.example.game.castle", "appName": "Castle Siege", "displayName": "Castle Siege",
                "iconUrl": "http://127.0.0.1/icons/1007.png", "briefIntro": "", "description": "Hold the castle.", "rating": 4.0,
                "appVersionName": "1.0", "appVersionCode": 1, "fileSize": 1048576, "appDownCount": 1, "commentCount": 0,
                "cdnUrl": "http://127.0.0.1/apk/1007.apk", "resType": "GAME", "installEnvStatus": "VIRTUAL", "tagList": ["strategy"],
                "tagIds": [1020], "imageUrls": []},
                {"id": 1008, "packageName": "com.example.game.castlebt", "appName": "Castle Siege BT", "displayName": "Castle Siege BT",
                "iconUrl": "http://127.0.0.1/icons/1008.png", "briefIntro": "", "description": "Hold the castle, faster.", "rating": 4.6,
                "appVersionName": "1.0", "appVersionCode": 1, "fileSize": 1048576, "appDownCount": 1, "commentCount": 0,
                "cdnUrl": "http://127.0.0.1/apk/1008.apk", "resType": "GAME", "installEnvStatus": "VIRTUAL", "tagList": ["strategy"],
                "tagIds": [1020], "imageUrls": []}]""",
            "btGames" to """{"1007": [{"gameId": 1008, "name": "Castle Siege BT", "icon": "http://127.0.0.1/icons/1008.png",
                "packageName": "com.example.game.castlebt", "rating": 4.6}]}""",
        ))
    }

    @Test
    fun backFromTheGameItsBtVersionIsOfferedAndDownloads() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        AppStart.until { PandoraToggle.garvoBexOpen.takeIf { it && PandoraToggle.isUseUnifiedGameDetail } }
        // As from the home feed's card, which hands the page the game's package address.
        val apk = System.getProperty("metabox.base.url") + "apk/1007.apk"
        GameDetailNavigator.navigateToGameDetail(main, 1007L, ResIdBean(), "com.example.game.castle", apk, displayName = "Castle Siege")
        val detail = AppStart.until { activity.shown<GameDetailInOutFragment>() }
        AppStart.until { detail.subscribeViewModel.garvoBexListView.value }
        GameProcess.downloadAndOpen(detail, "com.example.game.castle")

        // The user comes back from the game to the main screen, which takes the window focus again.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(activity); callActivityOnResume(activity) }
        Shadow.extract<ShadowViewRootImpl>(activity.window.decorView.parent).callWindowFocusChanged(true)
        val dialog = AppStart.until { activity.shown<SameModelDialog>() }
        assertEquals(listOf("Castle Siege", "Castle Siege BT"), listOf(dialog.binding.inGameLeft.name.text, dialog.binding.inGameRight.name.text).map { it.toString() })
        assertEquals("查看游戏详情", dialog.binding.btnRight.text.toString())
        dialog.binding.btnRight.tap()
        // The pick asks MainActivity (CLEAR_TOP) for the BT game's detail page: the running activity takes the intent.
        val jump = AppStart.until { shadowOf(activity).nextStartedActivity }
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, jump)
        val bt = AppStart.until {
            AppStart.fragments(activity).filterIsInstance<GameDetailInOutFragment>().firstOrNull { it.isAdded && it.currentGameInfo().id == 1008L }
        }
        val start = bt.binding.bottomBar.dpnGameDetailStartGame
        AppStart.until { bt.gameDetailViewModel().buttonStatus.value?.takeIf { start.mCurrentText?.toString() == "下载游戏" } }
        start.tap()
        AppStart.until { start.mCurrentText?.toString()?.takeIf { it == "打开游戏" } }
        assertTrue(MetaCore.get().isAppInstalled("com.example.game.castlebt"))
    }
}
