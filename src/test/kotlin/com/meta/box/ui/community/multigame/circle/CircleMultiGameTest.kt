package com.meta.box.ui.community.multigame.circle

import android.widget.TextView
import com.meta.box.testing.AppStart.tap
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.Community
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * From the app's start: a circle of several games shows a play button on its page, which opens the circle's game
 * list (相关游戏) with those games and their count in its header.
 */
@RunWith(AppTestRunner::class)
class CircleMultiGameTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("circleGames" to """{"c1": [1001, 1002]}"""))
    }

    @Test
    fun playButtonListsTheCirclesGames() {
        val (activity, circle) = Community.openCircle()
        circle.binding.includeHeader.tvPrireNixPlayGame.tap()
        val list = AppStart.until { activity.shown<CircleMultiGameFragment>()?.takeIf { it.adapter.data.isNotEmpty() } }
        assertEquals("相关游戏", list.getTitle())
        assertEquals(listOf("Sky Runner", "Block Town"), list.adapter.data.map { it.displayName })
        assertEquals("共2款游戏", list.adapter.headerLayout!!.findViewById<TextView>(R.id.tvGameCount).onScreen().text.toString())
    }
}
