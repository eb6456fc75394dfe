package com.meta.box.ui.editor.published

import android.view.View
import com.meta.box.testing.AppStart.tap
import app.editor.MainBottomNavigationItem
import app.editor.published.ArchivedPublishedDialog
import app.editor.published.LocalEditorFragment
import app.editor.published.PublishedGamesAdapter
import app.editor2.EnsureDeleteUgcDialog
import com.meta.box.R
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.click
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.community.homepage.TelleVioFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Published works from the app's start: the 我的 tab's homepage lists the account's published UGC works under its
 * works tab; a work deleted from its menu, once confirmed, is gone from the backend, so the list reloads without it.
 */
@RunWith(AppTestRunner::class)
class LocalEditorTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_home_page_publish_list": "true"}""",
            "ugcPublished" to """[{"id": 6001, "ugcGameName": "Moon Base"}, {"id": 6002, "ugcGameName": "Ice Maze"}]"""))
    }

    @Test
    fun publishedWorkDeleted() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        AppStart.until { PandoraToggle.hasHomePagePublishList.takeIf { it } }
        val tabs = main.binding.tabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.id == MainBottomNavigationItem.MINE.itemId }.customView!!.tap()
        val mine = AppStart.until { activity.shown<TelleVioFragment>() }
        AppStart.until { mine.binding.tabLayout.getTabAt(1) }.view.tap()
        val works = AppStart.until { activity.shown<LocalEditorFragment>() }
        val adapter = works.binding.rv.adapter as PublishedGamesAdapter
        assertEquals(listOf("Moon Base", "Ice Maze"), AppStart.until { adapter.data.takeIf { it.size == 2 } }.map { it.ugcGameName })

        AppStart.until { works.binding.rv.findViewHolderForAdapterPosition(adapter.headerLayoutCount) }.itemView.findViewById<View>(R.id.iv_more).tap()
        AppStart.until { activity.shown<ArchivedPublishedDialog>() }.click(R.id.tv_delete)
        AppStart.until { activity.shown<EnsureDeleteUgcDialog>() }.click(R.id.tv_confirm)
        assertEquals(listOf("Ice Maze"), AppStart.until { adapter.data.takeIf { it.size == 1 } }.map { it.ugcGameName })
    }
}
