package com.meta.box.ui.floatingball.exit

import android.widget.TextView
import com.google.gson.internal.l_2
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Job J6: leaving a game from its floating ball opens the exit panel (the ball's route, l_2.openFloatingGameCenter, called
 * here over the main screen), which lists the backend's recommended games.
 */
@RunWith(AppTestRunner::class)
class ExitGamePanelTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun exitPanelListsRecommendedGames() {
        val activity = AppStart.launchAgreed()
        AppStart.until { activity.shown<MainFragment>() }
        l_2.openFloatingGameCenter(activity, activity.application, "com.example.game.chess", "Quiet Chess", 1003L, false)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FloatingActivity::class.java.name, intent.component?.className)
        val panel = Robolectric.buildActivity(FloatingActivity::class.java, intent).setup().visible().get()
        val list = AppStart.until { panel.shown<FloatingGamesFragment>() }.binding.rvGames
        val names = AppStart.until {
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_game_name)?.text?.toString() }
                .takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("Sky Runner", "Block Town", "Quiet Chess", "Star Harbor"), names)
    }
}
