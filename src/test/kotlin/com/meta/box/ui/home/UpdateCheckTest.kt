package com.meta.box.ui.home

import android.widget.TextView
import androidx.core.view.children
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** From the app's start: the backend offers a version above the app's, and the update dialog shows it. */
@RunWith(AppTestRunner::class)
class UpdateCheckTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(
            mapOf(
                "update" to """{"id": 1, "targetVersion": "2.0.0", "targetVersionCode": 2, "title": "发现新版本 2.0.0",
                    "updateDescription": "启动更快\n首页新增游戏", "updateStrategy": 0, "weakUpdateStrategy": "", "popFrequency": 0,
                    "homePageFrequency": 0, "updateApkUrl": "", "updateApkMd5": "", "updateApkSize": 0, "patchInfo": null,
                    "resourceUrl": "", "resourceMd5": ""}""",
            ),
        )
    }

    @Test
    fun newerVersionAtStartShowsUpdateDialog() {
        val activity = AppStart.launchAgreed()
        val dialog = AppStart.until { activity.shown<UpdateDialogFragment>() }
        val root = dialog.requireDialog()
        assertEquals("发现新版本 2.0.0", root.findViewById<TextView>(R.id.tv_title).onScreen().text.toString())
        val rows = dialog.binding.llUpdateInfo.children.map { it.findViewById<TextView>(R.id.tv_content).onScreen().text.toString() }.toList()
        assertEquals(listOf("启动更快", "首页新增游戏"), rows)
        assertEquals("取消更新", root.findViewById<TextView>(R.id.tv_out).onScreen().text.toString())
    }
}
