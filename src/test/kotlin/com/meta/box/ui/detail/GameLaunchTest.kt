package com.meta.box.ui.detail

import com.meta.box.testing.AppStart
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.GameProcess
import core.client.MetaCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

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
        val activity = AppStart.launchAgreed()
        val button = GameProcess.downloadAndOpen(activity, 1003L, "com.example.game.chess")
        val start = AppStart.until { MetaCore.get().launches.firstOrNull() }
        assertEquals("com.example.game.chess", start.`package`)
        assertTrue(MetaCore.get().isAppRunning("com.example.game.chess"))
        AppStart.until { button.mCurrentText?.toString()?.takeIf { it == "打开游戏" } }

        // The home screen's first games start the same way from their pages.
        for ((id, packageName) in listOf(1001L to "com.example.game.runner", 1002L to "com.example.game.blocks")) {
            activity.onBackPressedDispatcher.onBackPressed()
            GameProcess.downloadAndOpen(activity, id, packageName)
            AppStart.until { MetaCore.get().launches.firstOrNull { it.`package` == packageName } }
        }
    }
}
