package com.meta.box.ui.detail

import app.navigation.GameDetailNavigator
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job E1 from the app's start: a list's tap on a game opens its detail page through GameDetailNavigator
 * (here called from the shown main screen); the page shows the game's name and description from the backend.
 */
@RunWith(AppTestRunner::class)
class GameDetailTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun detailShowsTheGamesNameAndDescription() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        // The stand-in's game 1002 "Block Town"; the list hands over no name, so the page shows what the backend answers.
        GameDetailNavigator.navigateToGameDetail(main, 1002L, ResIdBean(), "com.example.game.blocks")
        val detail = AppStart.until { activity.shown<GameDetailFragment>() }
        AppStart.until { detail.binding.header.tvGameDetailName.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Block Town", detail.binding.header.tvGameDetailName.onScreen().text.toString())
        assertEquals("A sandbox town builder.", detail.binding.content.ftvGameDetailDesc.onScreen().text.toString())
        // Not a TS game: no author card, no like.
        AppStart.settle()
        assertFalse(detail.binding.content.includeDradeTix.root.isShown)
        assertFalse(detail.binding.bottomBar.includeLike.root.isShown)
    }
}
