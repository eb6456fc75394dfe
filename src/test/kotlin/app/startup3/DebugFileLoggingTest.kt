package app.startup3

import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.nio.file.Files

/**
 * A release build logs only when debug.txt lies at the external storage root; with the file there the app's
 * start plants Timber's debug tree and its start-up lines reach the log.
 */
@RunWith(AppTestRunner::class)
class DebugFileLoggingTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            AppStart.startHost()
            val storage = Files.createTempDirectory("external")
            File(storage.toFile(), "debug.txt").createNewFile()
            ShadowEnvironment.setExternalStorageDirectory(storage)
        }
    }

    @Test
    fun debugFileTurnsLoggingOn() {
        val activity = AppStart.launchAgreed()
        AppStart.until { activity.shown<MainFragment>() }
        assertTrue(ShadowLog.getLogs().any { it.tag == "AppStartup" && it.msg.startsWith("processName:com.meta.box, processType:") })
    }
}
