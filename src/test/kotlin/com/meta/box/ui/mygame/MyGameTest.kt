package com.meta.box.ui.mygame

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.db.migration.AppInfoMigration
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.tap
import app.mygame.MyGameAdapter
import app.home.HomeFragment
import app.navigation.GameDetailNavigator
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.ui.dialog.SimpleDialogFragment
import subscribe.MyGameFragment2
import subscribe.success.SubscribeSuccessDialogFragment
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.click
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.GameProcess
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * From the app's start: the home page's download icon opens my games, its tabs titled; on the first tab, which lists two games
 * downloaded from their pages, a row's more menu shows 删除, which (confirmed) deletes the row; the edit icon shows the bottom bar (全选, delete), hidden till then: delete with no game chosen gets the
 * app's toast; the game chosen with its row's box, delete (confirmed in its dialog) removes it, and back leaves edit mode. The second tab lists the games the account has played (the
 * backend's record); as the account pre-registered a game (on its detail page), a third tab, 我的预约, lists it and opens its page;
 * back from there it shows the row without its empty text, and the row deleted in edit mode stays gone when my games opens again.
 * An old version's games all come through the upgrade of its game table.
 */
@RunWith(AppTestRunner::class)
class MyGameTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("playedGames" to
            """[{"gameId": 1002, "duration": 600000, "lastPlayTime": 1700000000000}, {"gameId": 1001, "duration": 60000, "lastPlayTime": 1690000000000}]""",
            "abtest" to """{"control_subscribe_page": "2"}"""))
    }

    @Test
    fun downloadIconOpensMyGamesWithPlayedGames() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        // The account pre-registers a game not out yet (the stand-in's 1004) on its detail page.
        AppStart.until { PandoraToggle.controlSubscribePage.takeIf { it.isNotEmpty() } }
        GameDetailNavigator.navigateToGameDetail(main, 1004L, ResIdBean(), "com.example.game.harbor")
        val button = AppStart.until { activity.shown<GameDetailFragment>() }.binding.bottomBar.dpnGameDetailStartGame
        AppStart.until { button.mCurrentText?.toString()?.takeIf { it == activity.getString(R.string.subscribe_game) } }
        button.tap()
        AppStart.until { activity.shown<SubscribeSuccessDialogFragment>() }.dismissAllowingStateLoss()
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settle()
        // The stand-in's games 1002 and 1003 downloaded from their pages.
        for ((id, pkg) in listOf(1002L to "com.example.game.blocks", 1003L to "com.example.game.chess")) {
            GameDetailNavigator.navigateToGameDetail(main, id, ResIdBean(), pkg)
            val download = AppStart.until { activity.shown<GameDetailFragment>() }.binding.bottomBar.dpnGameDetailStartGame
            AppStart.until { download.mCurrentText?.toString()?.takeIf { it == "下载游戏" } }
            download.tap()
            AppStart.until { download.mCurrentText?.toString()?.takeIf { it == "打开游戏" } }
            activity.onBackPressedDispatcher.onBackPressed()
            AppStart.until { activity.shown<HomeFragment>() }
        }
        activity.shown<HomeFragment>()!!.binding.ivHomeDownload.tap()
        val myGame = AppStart.until { activity.shown<MyGameFragment>() }
        AppStart.settle()
        // Each tab shows its page's title (the selected one at full size).
        fun title(position: Int) = (myGame.binding.tabLayout.getTabAt(position)!!.customView as TextView).onScreen().text.toString()
        assertEquals("我的游戏", title(0))
        val recent = AppStart.until { AppStart.fragments(activity).filterIsInstance<MyGamePageFragment>().firstOrNull()?.binding?.recyclerView?.takeIf { it.adapter != null } }
        val games = recent.adapter as MyGameAdapter
        AppStart.until { games.data.takeIf { it.size == 2 } }
        // A row's more button opens a menu that shows 删除 with its icon; a tap on it, confirmed, deletes the row.
        val blocks = AppStart.until { (0 until recent.childCount).map { recent.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tv_name).text.toString() == "Block Town" } }
        blocks.findViewById<View>(R.id.iv_more).tap()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager)
        val icon = AppStart.until { windows.views.firstNotNullOfOrNull { it.findViewById<ImageView>(R.id.iv_delete) } }
        assertNotNull(icon.onScreen().drawable)
        assertEquals("删除", (icon.parent as ViewGroup).children.filterIsInstance<TextView>().single().onScreen().text.toString())
        AppStart.nextTap()
        GameProcess.tap(icon)
        AppStart.until { activity.shown<SimpleDialogFragment>() }.click(R.id.btnRight)
        assertEquals("Quiet Chess", AppStart.until { games.data.singleOrNull() }.entity.name)
        // Outside edit mode the bottom bar is hidden; the edit icon shows it.
        assertFalse(myGame.binding.tvDelete.isShown)
        myGame.binding.ivEdit.tap()
        myGame.binding.tvDelete.tap()
        assertEquals("请选择需要删除的游戏", ShadowToast.getTextOfLatestToast())
        AppStart.until { recent.getChildAt(0) }.findViewById<View>(R.id.iv_select).tap()
        myGame.binding.tvDelete.tap()
        AppStart.until { activity.shown<SimpleDialogFragment>() }.click(R.id.btnRight)
        AppStart.until { games.data.takeIf { it.isEmpty() } }
        // Back leaves edit mode and hides the bar again.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(myGame.binding.tvDelete.isShown)

        myGame.binding.tabLayout.getTabAt(1)!!.select()
        assertEquals("历史玩过", title(1))
        // The list holds both played games in the backend's order (last played first); the first row shows.
        val list = AppStart.until { AppStart.fragments(activity).filterIsInstance<MyGamePageFragment>().firstOrNull { it.binding.recyclerView.childCount > 0 } }
            .binding.recyclerView
        assertEquals(listOf("Block Town", "Sky Runner"), (list.adapter as MyGameAdapter).data.map { it.entity.name })
        assertEquals("Block Town", list.getChildAt(0).findViewById<TextView>(R.id.tv_name).text.toString())

        // The third tab, shown as the account has pre-registered a game, lists it.
        myGame.binding.tabLayout.getTabAt(2)!!.select()
        assertEquals("我的预约", title(2))
        val subscribed = AppStart.until { activity.shown<MyGameFragment2>()?.binding?.recyclerView?.takeIf { it.childCount > 0 } }
        AppStart.settle()
        assertEquals("Star Harbor", subscribed.getChildAt(0).findViewById<TextView>(R.id.tv_name).onScreen().text.toString())
        // A tap on its row opens its page.
        subscribed.getChildAt(0).tap()
        AppStart.until { activity.shown<GameDetailFragment>() }
        // Back on my games, 我的预约 shows its row without its empty text.
        activity.onBackPressedDispatcher.onBackPressed()
        val page = AppStart.until { activity.shown<MyGameFragment2>()?.takeIf { it.binding.recyclerView.childCount > 0 } }
        AppStart.settle()
        assertFalse(page.binding.tvEmpty.isShown)
        // In edit mode the row chosen with its box and deleted (confirmed in the dialog) goes, and stays gone when my games opens again.
        myGame.binding.ivEdit.tap()
        page.binding.recyclerView.getChildAt(0).findViewById<View>(R.id.iv_select).tap()
        myGame.binding.tvDelete.tap()
        AppStart.until { activity.shown<SimpleDialogFragment>() }.click(R.id.btnRight)
        AppStart.until { page.adapter.data.takeIf { it.isEmpty() } }
        activity.onBackPressedDispatcher.onBackPressed()
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.until { activity.shown<HomeFragment>() }.binding.ivHomeDownload.tap()
        val reopened = AppStart.until { activity.shown<MyGameFragment>()?.takeIf { it !== myGame } }
        AppStart.settle()
        reopened.binding.tabLayout.getTabAt(2)!!.select()
        val empty = AppStart.until { activity.shown<MyGameFragment2>()?.binding?.tvEmpty?.takeIf { it.isShown } }
        AppStart.settle()
        assertEquals("还没有预约游戏，快去预约吧", empty.onScreen().text.toString())
        assertEquals(0, activity.shown<MyGameFragment2>()!!.binding.recyclerView.childCount)
    }

    @Test
    fun oldVersionGamesAllComeThroughItsFirstUpgrade() {
        // The first version's game table with two games (every column 0 but the game id) takes the second version's form with both.
        val db = FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                override fun onCreate(db: SupportSQLiteDatabase) {}
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build()).writableDatabase
        val columns = "gid,appName,displayName,packageName,apkUrl,cdnUrl,appVersionCode,appVersionName,fileSize,iconUrl,briefIntro,description," +
            "imageUrls,videos,tags,updateTime,appDownCount,rating,commentCount,updateTimestamp,isMyPlayed,isInstalled,totalPlayTime,playCount"
        db.execSQL("CREATE TABLE `table_meta_app_info` (${columns.split(',').joinToString { "`$it` DEFAULT 0" }})")
        db.execSQL("INSERT INTO `table_meta_app_info` (`gid`) VALUES (1001), (1002)")
        AppInfoMigration(2).migrate(db)
        assertEquals(2, db.query("SELECT `gid` FROM `table_meta_app_info`").use { it.count })
    }
}
