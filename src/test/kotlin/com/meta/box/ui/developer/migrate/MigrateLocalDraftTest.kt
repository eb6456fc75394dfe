package com.meta.box.ui.developer.migrate

import com.meta.box.testing.AppStart.onScreen
import androidx.navigation.fragment.findNavController
import app.download2.AppPaths
import com.meta.biz.ugc.model.EditorConfigJsonEntity
import com.meta.biz.ugc.util.GsonUtil
import app.viewbinding.AdapterEidtorLocalBinding
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File

/**
 * Drafts half from the main screen: the developer page's 迁移本地工程至海外 item (R.id.migrate_editor_local)
 * names the current environment and lists the account's local drafts.
 */
@RunWith(AppTestRunner::class)
class MigrateLocalDraftTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun listsTheLocalDrafts() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        // The account's own drafts folder, once the account has signed in.
        val draft = File(AppStart.until { AppPaths.localUserDir().takeIf { it != AppPaths.localProjectDir } }, "draft1").apply { mkdirs() }
        File(draft, "editor_config_json.txt").writeText(GsonUtil.plainGson.toJson(EditorConfigJsonEntity(name = "My Park", fileId = "f001")))
        main.findNavController().navigate(R.id.migrate_editor_local)
        val page = AppStart.until { activity.shown<MigrateLocalDraftFragment>() }

        val row = AdapterEidtorLocalBinding.bind(AppStart.until { page.binding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView })
        assertEquals("My Park", row.tvName.onScreen().text.toString())
        assertEquals(1, page.adapter.data.size)
        assertEquals(draft.absolutePath, page.adapter.data[0].path)
        assertTrue(page.binding.tvEnv.onScreen().text.toString().let { it.startsWith("当前环境：") && it.endsWith(", release") })
    }
}
