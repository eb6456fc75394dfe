package com.meta.box.ui.detail.ugc

import android.app.ActivityManager
import com.meta.box.testing.AppStart.tap
import android.content.ClipboardManager
import android.content.pm.ConfigurationInfo
import android.content.Context
import app.share.SharePlatformV2Adapter
import app.ugc.detail.CraftSameDialog
import com.meta.biz.ugc.model.EditorTemplate
import com.meta.box.R
import com.meta.box.data.model.game.share.SharePlatformType
import com.meta.box.ui.detail.sharev2.GameDetailShareDialogV2
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.UgcSquare
import com.meta.box.testing.AppStart.click
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * From the app's start: a UGC game of the square opens its detail page, where a like and its taking back are kept by the backend, the share
 * sheet's "copy link" puts the game's share link on the clipboard, and "make the same", once confirmed, brings the game's template.
 * Native graphics: under the legacy graphics the page's window stays hidden to its views, so the like's animation never plays.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UgcDetailTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_bottom_tab_toggle": "1,9,3", "control_fetch_ugc_list": "true", "control_open_ugc_detail": "true",
                "control_open_ugc_detail_v2": "true", "control_open_game_detail_share": "true"}""",
            "ugcGames" to """[{"id": 5001, "ugcGameName": "Sky Castle", "userName": "Ann", "loveQuantity": 12, "gameCode": "7001", "packageName": "ugc.sky", "hasPrireNix": true}]"""))
    }

    @Test
    fun detailTakesALikeSharesAndMakesTheSame() {
        val (activity, detail) = UgcSquare.openFirstGame { PandoraToggle.isOpenUgcDetailV2 }
        assertEquals("Sky Castle", AppStart.until { detail.binding.tvGameName.text.toString().takeIf { it.isNotEmpty() } })
        assertEquals("12", detail.binding.tvLikeCount.onScreen().text.toString())

        // The page's detail as the backend gives it again.
        fun reload() = detail.viewModel.detailLiveData.value.let { shown ->
            detail.viewModel.loadUgcDetail(5001L, "0")
            AppStart.until { detail.viewModel.detailLiveData.value?.takeIf { it !== shown } }
        }
        detail.binding.vLikeCount.tap()
        assertEquals("13", detail.binding.tvLikeCount.onScreen().text.toString())
        AppStart.until { detail.binding.lavLikeCount.onScreen().takeIf { !it.isAnimating } }
        // A second tap takes the like back, and the backend keeps that.
        detail.binding.vLikeCount.tap()
        assertEquals("12", detail.binding.tvLikeCount.onScreen().text.toString())
        assertNotNull(detail.binding.ivLikeCount.onScreen().drawable)
        assertEquals(12L to false, reload().let { it.loveQuantity to it.likeIt })
        // The page loaded again shows the like the backend kept.
        detail.binding.vLikeCount.tap()
        val reloaded = reload()
        assertEquals(13L to true, reloaded.loveQuantity to reloaded.likeIt)
        // Each load shows the brief and circle tabs once.
        assertEquals(2, detail.binding.tl.onScreen().tabCount)

        detail.binding.toolbar.findViewById<android.view.View>(R.id.ib_right_icon).tap()
        val sheet = AppStart.until { activity.shown<GameDetailShareDialogV2>() }
        val list = sheet.binding.rvSharePlatformList
        val link = (list.adapter as SharePlatformV2Adapter).data.indexOfFirst { it.platform == SharePlatformType.Link }
        AppStart.until { list.findViewHolderForAdapterPosition(link) }.itemView.tap()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val copied = AppStart.until { clipboard.primaryClip?.getItemAt(0)?.text?.toString() }
        assertTrue(copied, copied.contains("/share?shareId=") && copied.contains("gameId=5001"))
        sheet.dismiss()

        // Make the same: after its confirm dialog the page asks the backend for the game's template.
        val templates = ArrayList<EditorTemplate?>()
        detail.viewModel.editorTemplateCallback.observe(detail.viewLifecycleOwner) { templates.add(it) }
        // A device with OpenGL ES 3.2, as the engine's games need.
        shadowOf(activity.getSystemService(ActivityManager::class.java)).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x30002 })
        detail.binding.tvCraftSame.tap()
        AppStart.until { activity.shown<CraftSameDialog>() }.click(R.id.tv_confirm)
        assertEquals("7001", AppStart.until { templates.firstOrNull() }.gid)
    }
}
