package com.meta.box.ui.archived

import android.view.View
import com.meta.box.testing.AppStart.tap
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.archived.ArchivedAllDialog
import app.archived.ArchivedMyBuildAllFragment
import app.navigation.GameDetailNavigator
import archived2.ArchiveMainTabFragment
import archived2.ArchivedMainAdapter
import archived2.ArchivedMainFragment
import com.meta.box.R
import com.meta.box.data.model.game.GameDetailTabItem
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.click
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * From the app's start: the archive game's detail page has an archives tab; it opens the archives page, whose first
 * tab lists the archives players shared (all of them, and a tab per module); a like counts on the archive; under my works,
 * a build of the account's not yet published is published from its menu and goes to review.
 */
@RunWith(AppTestRunner::class)
class ArchivedTest {
    companion object {
        private fun archive(id: Int, name: String, module: Int, likes: Int) = """{"id": $id, "gameCode": 77793, "ugcGameName": "$name",
            "banner": null, "userName": "Mia", "userIcon": null, "loveQuantity": $likes, "extend": null, "packageName": "jp.garud.ssimulator.new",
            "likeIt": false, "auditStatus": 3, "moduleId": $module}"""

        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "moreGames" to """[{"id": 77793, "packageName": "jp.garud.ssimulator.new", "appName": "Sakura", "displayName": "Sakura",
                "iconUrl": "http://127.0.0.1/icons/77793.png", "briefIntro": "", "description": "", "rating": 4.0, "appVersionName": "1.0",
                "appVersionCode": 1, "fileSize": 1048576, "appDownCount": 1, "commentCount": 0, "cdnUrl": "http://127.0.0.1/apk/77793.apk",
                "tagList": [], "imageUrls": []}]""",
            "archives" to """{"tabs": [{"moduleId": 7, "moduleName": "校园"}], "list": [${archive(901, "Rooftop Garden", 7, 12)},
                ${archive(902, "Night Market", 8, 3)}], "mine": [{"id": 501, "ugcGameName": "My Classroom", "banner": null, "loveQuantity": 0,
                "likeIt": false, "auditId": 601, "auditStatus": 1, "auditStatusDesc": "未发布"}]}""",
        ))
    }

    @Test
    fun archivesListedLikedAndPublished() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        GameDetailNavigator.navigateToGameDetail(main, 77793L, ResIdBean(), "jp.garud.ssimulator.new")
        val tabs = AppStart.until { activity.shown<GameDetailFragment>() }.binding.includeTab.tabLayout
        AppStart.until { (0 until tabs.tabCount).mapNotNull { tabs.getTabAt(it) }.firstOrNull { (it.tag as? GameDetailTabItem)?.itemId == GameDetailTabItem.GAME_ARCHIVED.itemId } }
            .select()
        val home = AppStart.until { activity.shown<ArchivedHomeTabFragment>() }

        val moduleTabs = AppStart.until { activity.shown<ArchiveMainTabFragment>()?.binding?.tabLayout?.takeIf { it.tabCount == 2 } }
        assertEquals("校园", (moduleTabs.getTabAt(1)!!.customView as TextView).onScreen().text.toString())
        val list = AppStart.until { AppStart.fragments(activity).filterIsInstance<ArchivedMainFragment>()
            .firstOrNull { (it.binding.recyclerView.adapter as ArchivedMainAdapter).data.size == 2 } }.binding.recyclerView
        val first = AppStart.until { list.findViewHolderForAdapterPosition(0) }.itemView
        assertEquals("Rooftop Garden", first.findViewById<TextView>(R.id.tv_game_name).onScreen().text.toString())

        first.findViewById<View>(R.id.v_like_click).tap()
        AppStart.until { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_like_num)?.text?.toString()?.takeIf { it == "13" } }

        home.binding.tvMyWorks.tap()
        val builds = AppStart.until { AppStart.fragments(activity).filterIsInstance<ArchivedMyBuildAllFragment>().firstOrNull { it.adapter.data.size == 1 } }
        AppStart.until { builds.binding.rv.findViewHolderForAdapterPosition(0) }.itemView.tap()
        AppStart.until { activity.shown<ArchivedAllDialog>() }.click(R.id.tv_publish)
        AppStart.until { ShadowToast.getTextOfLatestToast()?.takeIf { it == activity.getString(R.string.archived_published_success) } }
        AppStart.until { builds.adapter.data.singleOrNull()?.auditStatusDesc?.takeIf { it == "审核中" } }
    }
}
