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
 * From the app's start: a game downloaded from its detail page is opened with the same button; the app's launch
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
        // The stand-in's game 1001 "Sky Runner", the home screen's first game.
        val button = GameProcess.downloadAndOpen(activity, 1001L, "com.example.game.runner")
        val start = AppStart.until { MetaCore.get().launches.firstOrNull() }
        assertEquals("com.example.game.runner", start.`package`)
        assertTrue(MetaCore.get().isAppRunning("com.example.game.runner"))
        AppStart.until { button.mCurrentText?.toString()?.takeIf { it == "打开游戏" } }
    }
}
