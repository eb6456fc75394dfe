package com.meta.box.ui.main

import android.view.KeyEvent
import app.editor.DisasterDialog
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** From the app's start: a notice the backend has in force shows on the main screen in a dialog that back does not close. */
@RunWith(AppTestRunner::class)
class DisasterNoticeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(
            mapOf(
                "disaster" to """{"id": "maintenance-1", "title": "停服维护公告", "content": "<p>服务器正在维护中，部分功能暂时无法使用，请稍后再试。</p>",
                    "btnContent": "我知道了", "btnLocate": "", "btnLocateType": 3, "isCloseBtn": 1}""",
            ),
        )
    }

    @Test
    fun noticeShowsItsTextAndBackDoesNotCloseIt() {
        val activity = AppStart.launchAgreed()
        val notice = AppStart.until { activity.shown<DisasterDialog>() }
        assertEquals("停服维护公告", notice.binding.titleText.text.toString())
        assertTrue(shadowOf(notice.binding.webView).lastLoadDataWithBaseURL.data.contains("服务器正在维护中"))
        assertEquals("我知道了", notice.binding.btnRight.text.toString())

        val dialog = notice.dialog!!
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        AppStart.settle()
        assertTrue(dialog.isShowing)
        assertSame(notice, activity.shown<DisasterDialog>())
    }
}
