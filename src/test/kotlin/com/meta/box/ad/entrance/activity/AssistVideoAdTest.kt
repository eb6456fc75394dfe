package com.meta.box.ad.entrance.activity

import com.meta.box.testing.AppStart
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.GameProcess
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * Video ads for games in the 64-bit assist: the assist starts HostTransformActivity with action 4 (the game's reward
 * video, its key and position) or action 3 (a repack game's ad). Reward videos are off for a new user by default, so each page
 * tells the user there is no ad and sends them back to the game; a reward-video ask without the game's key is refused and the
 * page closes without going back to the game.
 */
@RunWith(AppTestRunner::class)
class AssistVideoAdTest {
    companion object {
        private const val PKG = "com.example.game.chess"

        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun noAdTellsUserAndReturnsToGameKeylessAskRefused() {
        val main = AppStart.launchAgreed()
        val back = GameProcess.BackToGame()
        val toasts = ShadowToast.shownToastCount()
        val reward = GameProcess.askAdPage(main, 4) { putExtra("metaapp_assist_pkg_key", PKG).putExtra("metaapp_act_ad_game_key", "chess-key").putExtra("metaapp_act_ad_pos_key", 999000000) }
        assertEquals(InterModalAdActivity::class.java, reward.javaClass)
        assertEquals("暂无广告，请稍后再试", ShadowToast.getTextOfLatestToast())
        val repack = GameProcess.askAdPage(main, 3) { putExtra("metaapp_assist_pkg_key", PKG) }
        assertEquals(RepackGameAdActivity::class.java, repack.javaClass)
        assertEquals(toasts + 2, ShadowToast.shownToastCount())

        GameProcess.askAdPage(main, 4) { putExtra("metaapp_assist_pkg_key", PKG).putExtra("metaapp_act_ad_pos_key", 999000000) }
        AppStart.settle()
        assertEquals(toasts + 2, ShadowToast.shownToastCount())
        assertEquals(listOf(PKG, PKG), back.games)
    }
}
