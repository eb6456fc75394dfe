package com.meta.box.ui.developer

import com.meta.box.testing.AppStart.onScreen
import com.meta.box.R
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppStart
import com.meta.box.testing.DevTools
import com.meta.box.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * From the main screen: the developer page's MetaVerse item (R.id.devMetaVerse) replaces the engine's UE view
 * game id and plaza id, kept for the next start; an id that is not a number is refused, and clearing drops the id.
 */
@RunWith(AppTestRunner::class)
class MetaVerseConfigTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun replacesAndClearsTheTestGameIds() {
        val (_, page) = DevTools.open<MetaVerseFragment>(R.id.devMetaVerse)
        val binding = page.binding
        binding.etReplaceUeViewGameId.setText("7001")
        assertEquals("替换UE展示gameId", binding.btnReplaceUeViewGameId.text.toString())
        binding.btnReplaceUeViewGameId.tap()
        assertEquals("修改成功，重新启动后生效", ShadowToast.getTextOfLatestToast())
        assertEquals(7001L, page.settingsKv.tsKV.testViewGameId)

        binding.etReplacePlazaId.setText("12a")
        binding.btnReplacePlazaId.tap()
        assertEquals("请输入数字类型", ShadowToast.getTextOfLatestToast())
        binding.etReplacePlazaId.setText("7002")
        binding.btnReplacePlazaId.tap()
        assertEquals(7002L, page.settingsKv.tsKV.testPlazaGameId)
        assertEquals(7001L, page.settingsKv.tsKV.testViewGameId)

        binding.btnClearUeViewGameId.tap()
        assertEquals(0L, page.settingsKv.tsKV.testViewGameId)
        assertEquals("", binding.etReplaceUeViewGameId.onScreen().text.toString())

        // A game id that is not a number is refused by the game room and game detail buttons.
        binding.etGameId.setText("12a")
        binding.btnGotoGameRoom.tap()
        assertEquals("请输入数字类型", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        binding.btnGotoGameDetail.tap()
        assertEquals("请输入数字类型", ShadowToast.getTextOfLatestToast())
    }
}
