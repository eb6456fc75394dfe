package com.meta.box.ad.entrance.activity

import android.app.Activity
import app.kv.MetaKVStore
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.GameProcess
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * Interstitial for a new user, asked for by a game in the 64-bit assist (HostTransformActivity's action 5), once
 * within the remote daily cap of one and once over it: within the cap the ad is requested, no ad SDK has one and the page
 * reports the failure; over the cap no ad is requested and the page reports why (reason 2, the cap). Each time the page
 * closes and sends the user back to the game.
 */
@RunWith(AppTestRunner::class)
class InterstitialAdTest {
    companion object {
        private const val PKG = "com.example.game.chess"

        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("abtest" to """{"control_new_all_ad_show_most_times": "-1", "control_new_ad_inter_model_interstitial_control": "true", "control_new_ad_inter_model_interstitial_show_most_times": "1"}"""))
    }

    private fun askInterstitial(main: Activity) {
        val page = GameProcess.askAdPage(main, 5) { putExtra("metaapp_assist_pkg_key", PKG).putExtra("metaapp_act_ad_game_key", "chess-key").putExtra("metaapp_act_ad_pos_key", 999000003) }
        assertEquals(InterstitialAdActivity::class.java, page.javaClass)
    }

    private fun sent(kind: String) = AppStart.server!!.events.filter { it.get("pd_kind")?.asString == kind && it.get("gamePkg")?.asString == PKG }

    @Test
    fun withinCapRequestsOverCapPassesOverAndBothReturnToGame() {
        val main = AppStart.launchAgreed()
        val back = GameProcess.BackToGame()
        askInterstitial(main)
        AppStart.until { sent("event_new_ad_show_fail").firstOrNull() }
        assertEquals(listOf("interstitial"), sent("event_new_ad_show_call").map { it.get("adExtra").asString })

        GlobalContext.get().get<MetaKVStore>().adCounterStore.downloadAdMmkv.putInt("key_control_inter_model_interstitial_ad_show_count_per_day", 1)
        askInterstitial(main)
        val passed = AppStart.until { sent("event_new_ad_interstitial_show_fail").firstOrNull() }
        assertEquals("2", passed.get("reason").asString)
        assertEquals(1, sent("event_new_ad_show_call").size)
        AppStart.settle()
        assertEquals(listOf(PKG, PKG), back.games)
    }
}
