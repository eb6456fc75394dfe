package garvobex

import app.navigation.GameDetailNavigator
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.GameProcess
import com.meta.box.ui.detail.inout.GameDetailInOutFragment
import com.meta.box.ui.garvobex.InGamePromptActivity
import com.meta.box.ui.main.MainActivity
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * From the app's start (a trial-time game that needs membership): the detail page of a BT game learns its trial
 * seconds from the backend; the game opened from there and played in the engine past them, the member recharge page
 * opens over the game, and closed without membership it leaves the game for the app.
 */
@RunWith(AppTestRunner::class)
class TrialEndTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_use_unified_game_detail": "true", "control_garvo_bex_open": "true"}""",
            "moreGames" to """[{"id": 1009, "packageName": "com.example.game.dragonbt", "appName": "Dragon Trial", "displayName": "Dragon Trial",
                "iconUrl": "http://127.0.0.1/icons/1009.png", "briefIntro": "", "description": "Tame the dragon.", "rating": 4.2,
                "appVersionName": "1.0", "appVersionCode": 1, "fileSize": 1048576, "appDownCount": 1, "commentCount": 0,
                "cdnUrl": "http://127.0.0.1/apk/1009.apk", "resType": "GAME", "installEnvStatus": "VIRTUAL", "tagList": ["action"],
                "tagIds": [1021], "imageUrls": []}]""",
            "trialSeconds" to """{"1009": 10}""",
        ))
    }

    @Test
    fun trialTimeUsedUpOpensRechargeOverTheGame() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        AppStart.until { PandoraToggle.garvoBexOpen.takeIf { it && PandoraToggle.isUseUnifiedGameDetail } }
        val apk = System.getProperty("metabox.base.url") + "apk/1009.apk"
        GameDetailNavigator.navigateToGameDetail(main, 1009L, ResIdBean(), "com.example.game.dragonbt", apk, displayName = "Dragon Trial")
        val detail = AppStart.until { activity.shown<GameDetailInOutFragment>() }
        assertEquals(10L, AppStart.until { detail.subscribeViewModel.playableSeconds.value })
        GameProcess.downloadAndOpen(detail, "com.example.game.dragonbt")

        GameProcess.ownProcess("com.example.game.dragonbt")
        GameProcess.start("com.example.game.dragonbt")
        // Ten seconds of play and one check more: the trial is over.
        val app = RuntimeEnvironment.getApplication()
        val prompt = AppStart.until {
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == InGamePromptActivity::class.java.name }
        }
        assertEquals("https://app-v7.sample-app.example/home/member/?source=bt_4", prompt.getStringExtra("url"))
        assertTrue(prompt.getBooleanExtra("exit_game_type", false))

        // Closed without membership, the page takes the user back to the app.
        val page = Robolectric.buildActivity(InGamePromptActivity::class.java, prompt).setup()
        page.get().finish()
        page.pause().stop().destroy()
        val back = AppStart.until { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } }
        assertEquals(null, back.getStringExtra("KEY_GAME_PACKAGE_NAME"))
    }
}
