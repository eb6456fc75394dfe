package com.meta.box.function.metaverse

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import app.mgs.input.ShareUgcPublishDialog
import app.pager.RoleScreenshotShareDialog
import app.pager.ScreenshotAdapter
import com.meta.box.R
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.FileImageDecoder
import com.meta.box.testing.GameProcess
import com.meta.box.testing.UgcSquare
import com.meta.verse.lib.MetaVerseCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Messages a game sends the app, from the app's start: the role game's data loaded shows H9's 去装扮 on the UGC square;
 * in a running TS game, J5's share of two role screenshots shows their share dialog with both (a share without a
 * screenshots list shows none) and its share to other apps goes out; a UGC publish share shows its share dialog.
 */
@RunWith(AppTestRunner::class)
@Config(shadows = [FileImageDecoder::class])
class GameMessagesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("abtest" to """{"control_bottom_tab_toggle": "1,9,3"}"""))
    }

    /** The running game's message [action] with its [data], as the engine hands it to the app. */
    private fun gameSends(action: String, data: String) =
        MetaVerseCore.bridge().callHost("""{"action": "$action", "messageId": 1, "data": $data}""")

    private fun share(module: String, scene: String, more: String = "") = gameSends("ue.action.game.feature",
        """{"feature": "share", "gameId": "7100", "params": {"shareModule": "$module", "shareScene": "$scene"$more}}""")

    @Test
    fun gameMessagesReachTheirScreens() {
        val (_, square) = UgcSquare.open { PandoraToggle.bottomTabToggle.isNotEmpty() }
        val goDress = square.binding.roleButtons.tvGoDress
        assertFalse(goDress.isShown)
        gameSends("ue.action.game.user.load", """{"status": 0}""")
        gameSends("ue.action.game.user.load", """{"status": 1}""")
        assertEquals("去装扮", AppStart.until { goDress.takeIf { it.isShown } }.onScreen().text.toString())

        val game = GameProcess.startTs("ts.role.game")
        val shots = (1..2).map { i ->
            File.createTempFile("shot$i", ".png").apply {
                outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }.absolutePath
        }
        share("role", "screenshot")
        share("role", "screenshot", """, "screenshots": ["${shots[0]}", "${shots[1]}"]""")
        val dialog = AppStart.until { (ShadowDialog.getLatestDialog() as? RoleScreenshotShareDialog)?.takeIf { it.isShowing } }
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is RoleScreenshotShareDialog })
        assertEquals(shots, (dialog.binding.vp.adapter as ScreenshotAdapter).items)
        assertEquals("1/3", dialog.binding.pageIndicatorText.onScreen().text.toString())
        assertEquals("Tester", dialog.binding.includeMyInfo.tvUsernameMyInfo.text.toString())
        AppStart.nextTap()
        GameProcess.tap(dialog.binding.root.findViewById<View>(R.id.tv_title))
        assertTrue(dialog.isShowing)

        dialog.binding.tvOther.tap()
        val chooser = AppStart.until { shadowOf(game).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        @Suppress("DEPRECATION")
        assertEquals(3, send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
        assertFalse(dialog.isShowing)
        share("role", "screenshot", """, "screenshots": ["${shots[0]}"]""")
        val again = AppStart.until { (ShadowDialog.getLatestDialog() as? RoleScreenshotShareDialog)?.takeIf { it.isShowing } }
        AppStart.nextTap()
        GameProcess.tap(again.binding.root, 2f, 2f)
        assertFalse(again.isShowing)

        share("ugc", "publish")
        val publish = AppStart.until { (ShadowDialog.getLatestDialog() as? ShareUgcPublishDialog)?.takeIf { it.isShowing } }
        assertEquals(View.VISIBLE, publish.binding.ivClose.onScreen().visibility)
    }
}
