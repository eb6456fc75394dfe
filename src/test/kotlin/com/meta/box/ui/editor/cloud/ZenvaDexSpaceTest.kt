package com.meta.box.ui.editor.cloud

import android.view.View
import com.meta.box.testing.AppStart.tap
import app.dialog2.SimpleListDialog
import app.navigation.EditorNavigator
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * From the app's start: the cloud save space (as the Mine menu opens it, EditorNavigator.navigateToZenvaDex) shows
 * how much of the account's cloud space its saves use and lists them; deleting a save from its menu frees its space.
 */
@RunWith(AppTestRunner::class)
class ZenvaDexSpaceTest {
    companion object {
        private fun save(id: Int, name: String, mb: Int) = """{"id": $id, "fileType": 1, "fileSize": ${mb shl 20}, "fileName": "$name",
            "imgUrl": null, "fileSourceMark": "file-$id", "createTime": 1700000000000}"""

        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "cloudSaves" to """{"totalCapacity": ${100 shl 20}, "saves": [${save(71, "Island", 10)}, ${save(72, "Harbor", 5)}]}""",
        ))
    }

    @Test
    fun spaceShownAndDeleteFreesIt() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        EditorNavigator.navigateToZenvaDex(main, false)
        val space = AppStart.until { activity.shown<ZenvaDexSpaceFragment>() }
        AppStart.until { space.binding.tvSpacePercent.text.toString().takeIf { it == "15" } }
        val list = space.binding.rvSaveList
        AppStart.until { space.adapter.data.takeIf { it.size == 2 } }

        AppStart.until { list.findViewHolderForAdapterPosition(1) }.itemView.findViewById<View>(R.id.ivMore).tap()
        val menu = AppStart.until { activity.shown<SimpleListDialog>() }
        assertEquals(listOf("下载", "删除"), menu.adapter.data.map { it.text })
        menu.binding.rv.getChildAt(1).tap()
        AppStart.until { space.adapter.data.takeIf { it.size == 1 } }
        assertEquals("Harbor", space.adapter.data.single().fileName)
        AppStart.until { space.binding.tvSpacePercent.text.toString().takeIf { it == "5" } }
    }
}
