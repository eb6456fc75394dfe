package com.meta.box.ui.developer

import com.meta.box.testing.AppStart.onScreen
import android.widget.TextView
import com.meta.box.testing.AppStart.tap
import androidx.recyclerview.widget.RecyclerView
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.DevTools
import com.meta.box.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * From the main screen: the developer page's 审核游戏 item (R.id.devReviewGame) looks up an unpublished game by
 * its id and lists its versions; a version that is an APK is not opened, and an unknown id is refused with the
 * backend's message.
 */
@RunWith(AppTestRunner::class)
class DeveloperReviewGameTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("reviewGames" to """[{"code": "9001", "name": "Moon Maze",
            "packageName": "com.example.game.maze", "icon": "http://127.0.0.1/icons/9001.png", "description": "", "images": [],
            "versionList": [{"viewerId": "v1", "id": "1", "version": "0.9.1", "status": 1, "statusDesc": "审核中",
            "upgradeDescription": "First build", "createTime": "2026-12-01", "type": 1}]}]"""))
    }

    @Test
    fun searchByIdShowsTheGameAndItsVersions() {
        val (_, page) = DevTools.open<DeveloperReviewGameFragment>(R.id.devReviewGame)
        val binding = page.binding

        binding.etGameId.setText("9001")
        binding.btnSearchGame.tap()
        AppStart.until { binding.tvGameDetailGameName.takeIf { it.text.toString() == "Moon Maze" } }.onScreen()
        assertEquals("PackageName: com.example.game.maze", binding.tvPackageName.onScreen().text.toString())
        val list: RecyclerView = binding.recyclerView
        val row = AppStart.until { list.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals("0.9.1", row.findViewById<TextView>(R.id.version).onScreen().text.toString())
        assertEquals("审核中", row.findViewById<TextView>(R.id.status).onScreen().text.toString())
        assertFalse(binding.loading.isShown)
        row.findViewById<TextView>(R.id.startGame).tap()
        assertEquals("不支持打开apk类型游戏", ShadowToast.getTextOfLatestToast())

        binding.etGameId.setText("404")
        binding.btnSearchGame.tap()
        AppStart.until { ShadowToast.getTextOfLatestToast().takeIf { it == "游戏不存在" } }
    }
}
