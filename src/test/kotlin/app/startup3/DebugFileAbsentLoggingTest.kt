package app.startup3

import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog
import timber.log.Timber

/**
 * Other branch (DebugFileLoggingTest's, in a JVM of its own: the app starts once per process): without debug.txt
 * a release build plants no debug tree, and its start-up lines stay out of the log.
 */
@RunWith(AppTestRunner::class)
class DebugFileAbsentLoggingTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun noDebugFileKeepsLoggingOff() {
        val activity = AppStart.launchAgreed()
        AppStart.until { activity.shown<MainFragment>() }
        assertTrue(Timber.forest().none { it is Timber.DebugTree })
        assertTrue(ShadowLog.getLogs().none { it.tag == "AppStartup" })
    }
}
