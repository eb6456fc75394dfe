package com.meta.box.ui.screenrecord

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import com.meta.box.testing.AppStart.tap
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.click
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.GameProcess
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.ui.main.MainActivity
import com.meta.box.ui.permission.GamePermissionActivity
import app.share.help.VideoShareDialog
import media.ScreenRecordUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.ByteBuffer

/**
 * Recordings: MainActivity's jump 9 (the float ball's "my recordings") lists the videos of the recording folder,
 * newest first and only those named name_time.mp4; its prompt card copies the prompt; a tap plays one, titled with its name and time;
 * a confirmed delete removes it; its share opens the share targets. Over a game, the float ball's tap opens its menu, whose 录屏 asks for the recording permission.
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
        // A ten-second MP4 the player reads: one track of one empty text sample, its data ahead of the movie box.
        fun ints(vararg v: Int) = ByteBuffer.allocate(4 * v.size).apply { v.forEach { putInt(it) } }.array()
        fun box(type: String, vararg body: ByteArray) = body.fold(ints(8 + body.sumOf { it.size }) + type.toByteArray(), ByteArray::plus)
        val stbl = box("stbl", box("stsd", ints(0, 1), box("tx3g", ByteArray(8))), box("stts", ints(0, 1, 1, 10000)),
            box("stsc", ints(0, 1, 1, 1, 1)), box("stsz", ints(0, 2, 1)), box("stco", ints(0, 1, 28)))
        val mdia = box("mdia", box("mdhd", ints(0, 0, 0, 1000, 10000, 0)), box("hdlr", ints(0, 0), "text".toByteArray(), ByteArray(13)), box("minf", stbl))
        val mp4 = box("ftyp", "isom".toByteArray(), ints(0x200), "isom".toByteArray()) + box("mdat", ByteArray(2)) +
            box("moov", box("mvhd", ints(0, 0, 0, 1000, 10000), ByteArray(80)), box("trak", box("tkhd", ints(7, 0, 0, 1, 0, 10000), ByteArray(60)), mdia))
        val older = File(dir, "Racer_1.mp4").apply { writeBytes(mp4); setLastModified(1_700_000_000_000) }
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
        assertEquals("我的录屏", list.binding.tblTitleBar.getTitleView().onScreen().text.toString())
        assertFalse(list.binding.tvBackToGame.isShown)

        list.binding.rlParentPrompt.tap()
        assertEquals("录屏\"口令\"已设置到剪切板", ShadowToast.getTextOfLatestToast())

        val delete = rows.getChildAt(0).findViewById<ImageView>(R.id.iv_close)
        assertNotNull(delete.onScreen().drawable)
        delete.tap()
        AppStart.until { activity.shown<SimpleDialogFragment>() }.click(R.id.btnRight)
        AppStart.until { list.adapter.data.takeIf { it.size == 1 } }
        assertFalse(newest.exists())
        assertEquals("视频删除成功", ShadowToast.getTextOfLatestToast())

        // A row's share opens the share targets, which their close button closes.
        rows.getChildAt(0).findViewById<View>(R.id.tv_share).tap()
        val share = AppStart.until { ShadowDialog.getLatestDialog() as? VideoShareDialog }
        assertNotNull(share.binding.ivClose.onScreen().drawable)
        // Several share targets show side by side across the screen.
        val targets = share.binding.recyclerView
        val across = (0 until targets.childCount).map { targets.getChildAt(it) }.filter { Rect().let { r -> it.isShown && it.getGlobalVisibleRect(r) && r.width() == it.width } }
        assertTrue("share targets across the screen: ${across.size}", across.size > 1)
        share.binding.ivClose.tap()
        assertFalse(share.isShowing)

        rows.getChildAt(0).tap()
        val player = AppStart.until { activity.shown<SimplePlayerFragment>() }
        assertEquals(older.absolutePath, player.requireArguments().getString("url"))
        assertEquals("Racer " + list.adapter.data[0].timeStr, player.binding.tblTitleBar.getTitleView().text.toString())
        // The title bar and its back arrow lie below the status bar's place, which its holder keeps at the page's top.
        fun top(view: View) = IntArray(2).also { view.onScreen().getLocationOnScreen(it) }[1]
        val holder = player.binding.vStatusBarHolder
        val back = player.binding.tblTitleBar.findViewById<View>(R.id.ib_back)
        assertTrue("back arrow at ${top(back)}, status bar holder ${top(holder)}+${holder.height}", top(back) >= top(holder) + holder.height)
        // The recording plays: the player's controls show its ten seconds while it plays.
        val duration = player.binding.playerView.findViewById<TextView>(com.google.android.exoplayer2.ui.R.id.exo_duration)
        assertEquals("00:10", AppStart.until { duration.takeIf { it.text.toString() == "00:10" } }.onScreen().text.toString())
        assertTrue(player.binding.playerView.player!!.isPlaying)
        // Deleting the last recording leaves the empty words and 返回游戏, which leaves the list.
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.until { list.binding.recyclerView.getChildAt(0)?.takeIf { it.isShown } }.findViewById<View>(R.id.iv_close).tap()
        AppStart.until { activity.shown<SimpleDialogFragment>() }.click(R.id.btnRight)
        val empty = AppStart.until { list.binding.llParentEmpty.takeIf { it.isShown } }
        assertEquals("还没有录屏", empty.findViewById<TextView>(R.id.tv_desc).onScreen().text.toString())
        list.binding.tvBackToGame.tap()
        AppStart.until { activity.takeIf { it.shown<MyScreenRecordListFragment>() == null } }

        // The float ball over a game opens its menu on a tap; the menu's 录屏 asks for the recording permission.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(GameProcess.start("com.example.game.chess").windowManager)
        val ball = AppStart.until { windows.views.firstOrNull { it.findViewById<View>(R.id.cL_screen_record) != null } }
        // The idle record panel's window lies beside the ball's, so a finger on the ball reaches the ball.
        val panel = AppStart.until { windows.views.firstOrNull { it.findViewById<View>(R.id.chronometer_free_record) != null } }
        val (p, b) = listOf(panel, ball).map { it.layoutParams as WindowManager.LayoutParams }
        assertFalse("record panel ${panel.width}x${panel.height} over the ball", Rect(p.x, p.y, p.x + panel.width, p.y + panel.height).contains(b.x + ball.width / 2, b.y + ball.height / 2))
        GameProcess.tap(ball)
        val record = ball.findViewById<View>(R.id.cL_screen_record)
        // A phone draws the ball's window each frame, and its MotionLayout opens the menu as it is drawn.
        val frame = Canvas(Bitmap.createBitmap(360, 780, Bitmap.Config.ARGB_8888))
        AppStart.until { ball.draw(frame); record.takeIf { it.height > 0 && ball.findViewById<MotionLayout>(R.id.motionLayout).progress == 1f } }
        GameProcess.tap(record.onScreen())
        val ask = AppStart.until { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == GamePermissionActivity::class.java.name } }
        assertEquals(2, ask.getIntExtra("KEY_LOGIC_FROM", 0))
    }
}
