package com.meta.box.ui.detail

import app.navigation.GameDetailNavigator
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.ui.main.MainFragment
import core.client.MetaCore
import meta.core.os.VEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Job F2 from the app's start: a game downloaded from its detail page is opened with the same button; the app's launch
 * chain starts it in the virtual space (the engine's stand-in records the start) and the button offers to open it again.
 */
@RunWith(AppTestRunner::class)
class GameLaunchTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun openButtonStartsTheDownloadedGame() {
        // The engine keeps its games under the app's data folder, where the downloader puts them.
        VEnvironment.root = File(RuntimeEnvironment.getApplication().applicationInfo.dataDir, "virtual")
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        GameDetailNavigator.navigateToGameDetail(main, 1003L, ResIdBean(), "com.example.game.chess")
        val button = AppStart.until { activity.shown<GameDetailFragment>() }.binding.bottomBar.dpnGameDetailStartGame
        AppStart.until { button.mCurrentText?.toString()?.takeIf { it == "下载游戏" } }
        AppStart.nextTap()
        button.performClick()
        AppStart.until { button.mCurrentText?.toString()?.takeIf { it == "打开游戏" } }
        AppStart.nextTap()
        button.performClick()
        val start = AppStart.until { MetaCore.get().launches.firstOrNull() }
        assertEquals("com.example.game.chess", start.`package`)
        assertTrue(MetaCore.get().isAppRunning("com.example.game.chess"))
        AppStart.until { button.mCurrentText?.toString()?.takeIf { it == "打开游戏" } }
    }
}
