package com.meta.box.ui.main

import com.meta.box.R
import com.meta.box.ad.entrance.activity.InterstitialAdActivity
import com.meta.box.testing.GameProcess
import com.meta.box.data.interactor.UserPrivilegeInteractor
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * Splash and game ads for an ad-free member: with the splash ad switched on, a member whose privileges (fetched as the app signs
 * in) hold the ad-free entry starts without it; a game's interstitial is spared too while the privilege lasts.
 */
@RunWith(AppTestRunner::class)
class SplashAdFreeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "members" to """[{"status": 1, "type": 3, "startTime": 0, "endTime": 4102444800, "level": 1}]""",
            "privilege" to """{"adList": ["128", "8"], "endTime": 4102444800}""",
            "abtest" to """{"control_new_control_cold_app_open_ad": "true", "control_new_control_cold_app_open_ad_times": "1",
                "control_new_control_all_ad_free_ad": "3", "control_ad_remove_status": "true", "control_new_all_ad_show_most_times": "-1",
                "control_new_ad_inter_model_interstitial_control": "true"}"""))
    }

    @Test
    fun memberStartsWithoutTheSplashAd() {
        val first = AppStart.launchAgreed()
        AppStart.until { first.shown<MainFragment>() }
        AppStart.until { PandoraToggle.isAdRemoveStatus.takeIf { it } }
        // Signed in, the app fetches the account's membership and privileges.
        val privileges = GlobalContext.get().get<UserPrivilegeInteractor>()
        AppStart.until { privileges.isSplashAdFree(null).takeIf { it } }

        MainActivity.isFirstCreate = true // a new process
        val later = AppStart.launch()
        AppStart.until { later.shown<MainFragment>() }
        assertNull(later.findViewById(R.id.fl_splash_ad))

        // Till the privilege's end time, a game's interstitial is spared (ad-free entry 8).
        val pkg = "com.example.game.chess"
        val page = GameProcess.askAdPage(later, 5) { putExtra("metaapp_assist_pkg_key", pkg).putExtra("metaapp_act_ad_game_key", "chess-key").putExtra("metaapp_act_ad_pos_key", 999000003) }
        assertEquals(InterstitialAdActivity::class.java, page.javaClass)
        fun sent(kind: String, key: String) = AppStart.server!!.events.filter { it.get("pd_kind")?.asString == kind && it.get(key)?.asString == pkg }
        AppStart.until { sent("event_members_ad_remove", "packagename").firstOrNull() }
        assertEquals(0, sent("event_new_ad_show_call", "gamePkg").size)
    }
}
