package com.meta.box.ui.space

import android.view.View
import android.widget.TextView
import app.navigation.GameDetailNavigator
import com.meta.box.R
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.MineMenu
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowToast

/**
 * From the app's start: a game downloaded from its page is listed by the 我的 menu's storage clean-up page with the
 * space its package takes; starting with nothing chosen is refused; the game's package chosen, the summary counts it, and
 * the clean-up deletes it; the system cache row is chosen with a tap.
 */
@RunWith(AppTestRunner::class)
class StorageSpaceClearTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun aDownloadedGameIsListedWithItsSpaceAndClearingFreesIt() {
        val activity = AppStart.launchAgreed()
        // The stand-in's game 1003 "Quiet Chess": a 20 MB package, downloaded with its page's button.
        GameDetailNavigator.navigateToGameDetail(AppStart.until { activity.shown<MainFragment>() }, 1003L, ResIdBean(), "com.example.game.chess")
        val detail = AppStart.until { activity.shown<GameDetailFragment>() }
        val button = detail.binding.bottomBar.dpnGameDetailStartGame
        AppStart.until { button.mCurrentText?.toString()?.takeIf { it == "下载游戏" } }
        val apk = GlobalContext.get().get<GameDownloaderInteractor>().getApkFile(detail.currentGameInfo())
        button.tap()
        AppStart.until { button.mCurrentText?.toString()?.takeIf { it == "打开游戏" } }
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settle()

        MineMenu.tap(activity, R.string.meta_storage_space_manager)
        val page = AppStart.until { activity.shown<StorageSpaceClearFragment>()?.takeIf { it.adapter.data.isNotEmpty() } }
        AppStart.settle()
        assertEquals("存储空间管理", page.binding.titleBarLayout.getTitleView().onScreen().text.toString())
        val row = { AppStart.until { page.binding.recyclerView.findViewHolderForAdapterPosition(1)?.itemView } }
        assertEquals("Quiet Chess", row().findViewById<TextView>(R.id.tv_game_name).onScreen().text.toString())
        assertEquals("20.0M", row().findViewById<TextView>(R.id.tv_game_apk).onScreen().text.toString())

        page.binding.tvStartClear.tap()
        assertEquals("选择要清理的数据", ShadowToast.getTextOfLatestToast())

        row().findViewById<View>(R.id.ll_parent_apk).tap()
        assertEquals("已选1, 共20.0M", page.binding.tvSelectedInfo.onScreen().text.toString())
        page.binding.tvStartClear.tap()
        AppStart.until { page.adapter.data.singleOrNull()?.takeIf { it.apkSize == 0L } }
        assertEquals(false, apk.exists())
        assertEquals("", page.binding.tvSelectedInfo.text.toString())

        // The system cache row (图片视频等临时数据) is chosen with a tap: its box shows checked.
        val checked = activity.getDrawable(R.drawable.icon_cb_checked_40)!!.constantState
        assertNotEquals(checked, page.binding.ivCheckSysCache.drawable.constantState)
        page.binding.clParentSysCache.tap()
        assertEquals(checked, page.binding.ivCheckSysCache.onScreen().drawable.constantState)
    }
}
