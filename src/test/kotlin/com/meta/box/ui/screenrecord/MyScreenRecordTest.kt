package com.meta.box.ui.screenrecord

import android.content.Intent
import com.meta.box.testing.AppStart.tap
import android.widget.TextView
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.click
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.ui.main.MainActivity
import media.ScreenRecordUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Job J4's recordings: MainActivity's jump 9 (the float ball's "my recordings") lists the videos of the recording folder,
 * newest first and only those named name_time.mp4; a tap plays one, titled with its name and time; a confirmed delete removes it.
 */
@RunWith(AppTestRunner::class)
class MyScreenRecordTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun recordingsListPlayAndDelete() {
        val app = RuntimeEnvironment.getApplication()
        val dir = File(ScreenRecordUtils.getRecordSdkDir(app)).apply { mkdirs() }
        val older = File(dir, "Racer_1.mp4").apply { writeBytes(ByteArray(1024)); setLastModified(1_700_000_000_000) }
        val newest = File(dir, "Puzzle_2.mp4").apply { writeBytes(ByteArray(2048)); setLastModified(1_700_000_600_000) }
        File(dir, "unnamed.mp4").writeBytes(ByteArray(10))
        File(dir, "notes_1.txt").writeText("-")

        val intent = Intent(app, MainActivity::class.java).putExtra("KEY_JUMP_ACTION", 9).putExtra("KEY_FROM_GAME_ID", 7L)
        val activity = AppStart.launchAgreed(intent)
        val list = AppStart.until { activity.shown<MyScreenRecordListFragment>()?.takeIf { it.adapter.data.isNotEmpty() } }
        assertEquals(listOf("Puzzle", "Racer"), list.adapter.data.map { it.displayName })
        AppStart.settle()
        val rows = list.binding.recyclerView
        assertEquals("Puzzle", rows.getChildAt(0).findViewById<TextView>(R.id.tv_video_name).onScreen().text.toString())

        rows.getChildAt(0).findViewById<android.view.View>(R.id.iv_close).tap()
        AppStart.until { activity.shown<SimpleDialogFragment>() }.click(R.id.btnRight)
        AppStart.until { list.adapter.data.takeIf { it.size == 1 } }
        assertFalse(newest.exists())
        assertEquals("视频删除成功", ShadowToast.getTextOfLatestToast())

        rows.getChildAt(0).tap()
        val player = AppStart.until { activity.shown<SimplePlayerFragment>() }
        assertEquals(older.absolutePath, player.requireArguments().getString("url"))
        assertEquals("Racer " + list.adapter.data[0].timeStr, player.binding.tblTitleBar.getTitleView().text.toString())
    }
}
