package com.meta.box.ui.crash

import android.app.ActivityManager
import com.meta.box.testing.AppStart.tap
import android.content.ClipboardManager
import android.content.Context
import app.lifecycle.JavaCrashHandler
import com.meta.box.R
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * From the main screen: with developer mode on (the switch of the developer toggle screen), an uncaught crash
 * on one of the app's threads opens the crash report screen with the thread, the error and its stack; the copy button
 * puts the stack on the clipboard.
 */
@RunWith(AppTestRunner::class)
class CrashReportTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun uncaughtCrashShowsItsReport() {
        val activity = AppStart.launchAgreed()
        AppStart.until { activity.shown<MainFragment>() }
        AppStart.until { Thread.getDefaultUncaughtExceptionHandler() as? JavaCrashHandler }
        // A device reports its memory with a crash (Robolectric's reads as none of none).
        val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply { availMem = 2L shl 30; totalMem = 4L shl 30 })
        PandoraToggle.safeSaveBoolean("pandora_toggle_developer_enable", true)

        val worker = Thread({ throw IllegalStateException("存档读取失败") }, "save-loader")
        worker.start()
        worker.join()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val intent = AppStart.until { app.nextStartedActivity?.takeIf { it.component?.className == CrashActivity::class.java.name } }

        val report = Robolectric.buildActivity(CrashActivity::class.java, intent).setup().visible().get()
        AppStart.settle()
        assertEquals("save-loader", report.binding.threadNameText.text.toString())
        assertEquals("java", report.binding.errorTypeText.text.toString())
        // The report's values come as the crash event holds them, JSON text (quoted; the stack's line breaks escaped,
        // which the screen turns back into lines).
        assertEquals("\"java.lang.IllegalStateException: 存档读取失败\"", report.binding.errorMessageText.text.toString())
        val stack = AppStart.until { report.binding.errorStackText.text.toString().takeIf { it.isNotEmpty() } }
        assertTrue(stack, stack.startsWith("\"java.lang.IllegalStateException: 存档读取失败\n\tat "))
        assertTrue(stack, stack.contains("at com.meta.box.ui.crash.CrashReportTest"))

        assertEquals("复制", report.binding.btnCopy.text.toString())
        report.binding.btnCopy.tap()
        val clipboard = report.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(stack, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(report.getString(R.string.friends_already_copy_233_number), ShadowToast.getTextOfLatestToast())
    }
}
