package com.meta.box.ui.detail.preview

import app.navigation.GameDetailNavigator
import com.meta.box.data.model.game.GameCoverInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * From the app's start: a tap on a screenshot of a game's detail page (game 1002 has two) opens the full-screen
 * preview on that screenshot, counting it among the game's screenshots.
 */
@RunWith(AppTestRunner::class)
class ImgPreDialogFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun screenshotOpensFullScreen() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        GameDetailNavigator.navigateToGameDetail(main, 1002L, ResIdBean(), "com.example.game.blocks")
        val detail = AppStart.until { activity.shown<GameDetailFragment>() }
        AppStart.until { detail.coverAdapter.data.takeIf { covers -> covers.size == 2 && covers.all { (it as? GameCoverInfo)?.url != null } } }
        // The tap on the second screenshot.
        AppStart.until { detail.binding.content.rvGameDetailGameCover.findViewHolderForAdapterPosition(1) }.itemView.tap()
        val preview = AppStart.until { activity.shown<ImgPreDialogFragment>() }
        AppStart.settle()
        assertEquals("2 / 2", preview.binding.tv.onScreen().text.toString())
    }
}
