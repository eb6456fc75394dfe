package com.meta.box.ui.recommend

import android.widget.TextView
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** From the app's start: the home tab, shown first after the protocol, lists the backend's recommended games. */
@RunWith(AppTestRunner::class)
class HomeFeedTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun homeTabListsRecommendedGames() {
        val activity = AppStart.launchAgreed()
        AppStart.until { activity.shown<MainFragment>() }
        val feed = AppStart.until { activity.shown<RecommendFragment>() }
        val list = feed.binding.recyclerView
        val names = AppStart.until {
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_game_name)?.onScreen()?.text?.toString() }
                .takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("Sky Runner", "Block Town", "Quiet Chess", "Star Harbor"), names)
    }
}
