package com.meta.box.function.ad.mw.provider.ad

import app.ad.ipc.AdType
import app.elvotec.CpEventBus
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppTestRunner
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import tsevent.BackToTsGameEvent

/**
 * For a TS game: the game asks for a reward video and for a full-screen video (the ad screen started with the
 * intent the game's ad provider builds, as here). No ad SDK has an ad: the reward video's screen takes the failure path
 * (it tells the game the show failed), the full-screen one passes over it; each closes and sends the user back to the game.
 */
@RunWith(AppTestRunner::class)
class TsVideoAdTest {
    companion object {
        private const val PKG = "com.example.game.chess"

        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    class BackToGame {
        val games = ArrayList<String>()
        @Subscribe
        fun on(event: BackToTsGameEvent) { games += event.gamePkg }
    }

    @Test
    fun noAdFailsClosesAndReturnsToGame() {
        val main = AppStart.launchAgreed()
        val back = BackToGame().also { CpEventBus.register(it) }
        for (type in listOf(AdType.REWARDED, AdType.FULLSCREEN)) {
            val intent = TsVideoAdActivity.createLaunchIntent(main, type, PKG, mapOf("action" to "onAdStatus", "action1" to "onReward"))
            val ad = Robolectric.buildActivity(TsVideoAdActivity::class.java, intent).setup().visible().get()
            AppStart.until { ad.isFinishing.takeIf { it } }
            // Only the reward video reports a failure; the app passes over a full-screen one it gets none for.
            assertEquals(type == AdType.REWARDED, ad.isErrorReported)
        }
        AppStart.settle()
        assertEquals(listOf(PKG, PKG), back.games)
    }
}
