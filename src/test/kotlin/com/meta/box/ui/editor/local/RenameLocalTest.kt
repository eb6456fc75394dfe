package com.meta.box.ui.editor.local

import android.view.View
import android.widget.TextView
import com.meta.box.testing.AppStart.tap
import app.backup.AutoBackupsDialog
import app.dialog2.SimpleListDialog
import app.download2.AppPaths
import app.viewbinding.GameCardBinding
import com.meta.biz.ugc.model.EditorConfigJsonEntity
import com.meta.biz.ugc.util.GsonUtil
import com.meta.box.R
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.click
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.UgcSquare
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.ui.editor.create.EditorCreateFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * From the app's start: a local draft on the create page is renamed from its menu (a name past ten characters is
 * cut at ten, with the limit's tip; the row shows the new name), its backups open (the backups dialog, with its 确定) and it is
 * deleted (confirmed, its folder goes and the list empties).
 */
@RunWith(AppTestRunner::class)
class RenameLocalTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("abtest" to """{"control_bottom_tab_toggle": "1,9,3", "control_ugc_rename": "true",
            "control_auto_backups": "true"}"""))
    }

    @Test
    fun draftRenamedWithinTenCharactersAndDeleted() {
        val (activity, square) = UgcSquare.open { PandoraToggle.ugcRename }
        // A draft the account has made before.
        val draft = File(AppPaths.localUserDir(), "draft1").apply { mkdirs() }
        File(draft, "editor_config_json.txt").writeText(GsonUtil.plainGson.toJson(EditorConfigJsonEntity(name = "My Park", fileId = "f001")))
        File(draft, "auto_backups/system/1700000000000.zip").apply { parentFile!!.mkdirs() }.outputStream().use { ZipOutputStream(it).use { zip -> zip.putNextEntry(ZipEntry("a")) } }
        square.binding.roleButtons.tvGoBuilding.tap()
        val create = AppStart.until { activity.shown<EditorCreateFragment>() }
        AppStart.until { create.creationAdapter.data.takeIf { it.size == 1 } }

        fun menu(option: Int) {
            val first = create.creationAdapter.headerLayoutCount
            create.binding.createList.scrollToPosition(first)
            AppStart.until { create.binding.createList.findViewHolderForAdapterPosition(first) }.itemView.findViewById<View>(R.id.ivMore).tap()
            val menu = AppStart.until { activity.shown<SimpleListDialog>() }
            val row = menu.adapter.data.indexOfFirst { it.text == activity.getString(option) }
            AppStart.until { menu.binding.rv.findViewHolderForAdapterPosition(row) }.itemView.tap()
        }

        menu(R.string.rename_local_game)
        val rename = AppStart.until { activity.shown<RenameLocalDialog>() }
        rename.binding.etRename.setText("Amusement Park")
        AppStart.settle()
        assertEquals("Amusement ", rename.binding.etRename.onScreen().text.toString())
        assertEquals(activity.getString(R.string.rename_reach_limit_tip, 10), rename.binding.tvTip.onScreen().text.toString())
        rename.binding.etRename.setText("Big Park")
        rename.click(R.id.tvConfirm)
        AppStart.until { create.creationAdapter.data.firstOrNull()?.draftInfo?.jsonConfig?.name?.takeIf { it == "Big Park" } }
        // The row shows the new name.
        val first = create.creationAdapter.headerLayoutCount
        AppStart.until { GameCardBinding.bind(create.binding.createList.findViewHolderForAdapterPosition(first)!!.itemView).titleText.takeIf { it.text.toString() == "Big Park" } }.onScreen()
        assertTrue(File(draft, "editor_config_json.txt").readText().contains("\"Big Park\""))
        // The draft's edit button shows its word.
        assertEquals(activity.getString(R.string.article_edit_edit), create.binding.createList.findViewHolderForAdapterPosition(first)!!.itemView.findViewById<TextView>(R.id.tvEdit).onScreen().text.toString())

        // Its backups (选择备份) open in the backups dialog, whose confirm button reads 确定; its close closes it.
        menu(R.string.select_backups)
        val backups = AppStart.until { activity.shown<AutoBackupsDialog>() }
        assertEquals(activity.getString(R.string.dialog_confirm), backups.binding.confirmText.onScreen().text.toString())
        backups.binding.ivClose.tap()

        menu(R.string.comment_delete)
        AppStart.until { activity.shown<SimpleDialogFragment>() }.click(R.id.btnRight)
        AppStart.until { create.creationAdapter.data.takeIf { it.isEmpty() } }
        assertFalse(draft.exists())
    }
}
