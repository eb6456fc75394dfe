package com.meta.box.ui.floatingball.exit

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.meta.box.R
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.GameProcess
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * From the app's start: a game that is no MGS game, run in the engine, shows the float ball over the game; its tap
 * opens the exit panel, which lists the backend's recommended games, and a game's tap there opens that game's page in the app;
 * its 退出游戏 leaves the game for the app.
 */
@RunWith(AppTestRunner::class)
class ExitGamePanelTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("abtest" to """{"control_ad_game_exit_show_ad_and_games": "true"}"""))
    }

    @Test
    fun exitPanelListsRecommendedGames() {
        val activity = AppStart.launchAgreed()
        AppStart.until { activity.shown<MainFragment>() }
        AppStart.until { PandoraToggle.controlAdGameExitShowAdAndGames.takeIf { it } }
        val game = GameProcess.start("com.example.game.chess")
        val windows = Shadow.extract<ShadowWindowManagerImpl>(game.windowManager)
        GameProcess.tap(AppStart.until { windows.views.firstOrNull { it.findViewById<View>(R.id.quiteGame) != null } })
        val intent = shadowOf(game).nextStartedActivity
        assertEquals(FloatingActivity::class.java.name, intent.component?.className)
        val panel = Robolectric.buildActivity(FloatingActivity::class.java, intent).setup().visible().get()
        val list = AppStart.until { panel.shown<FloatingGamesFragment>() }.binding.rvGames
        val names = AppStart.until {
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_game_name) }.takeIf { it.isNotEmpty() }
        }.map { it.onScreen().text.toString() }
        assertEquals(listOf("Sky Runner", "Block Town", "Quiet Chess", "Star Harbor"), names)
        assertFalse(panel.shown<FloatingGamesFragment>()!!.binding.loadingView.isShown)

        list.findViewHolderForAdapterPosition(1)!!.itemView.tap()
        val open = shadowOf(panel).nextStartedActivity
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "onNewIntent", ClassParameter.from(Intent::class.java, open))
        val detail = AppStart.until { activity.shown<GameDetailFragment>() }
        val name = detail.binding.header.tvGameDetailName
        AppStart.until { name.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Block Town", name.onScreen().text.toString())

        // 退出游戏 leaves the game for the app's main screen.
        panel.binding.lnExit.tap()
        val exit = AppStart.until { shadowOf(panel).nextStartedActivity }
        assertEquals("com.example.game.chess", exit.getStringExtra("KEY_GAME_PACKAGE_NAME"))
        assertTrue(panel.isFinishing)
    }
}
