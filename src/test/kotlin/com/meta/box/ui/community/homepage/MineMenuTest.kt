package com.meta.box.ui.community.homepage

import app.editor.MainBottomNavigationItem
import com.meta.box.testing.AppStart.tap
import app.editor.MoreFeatureAdapter
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import com.meta.box.ui.editor.creatorcenter.home.CreatorCenterFragment
import com.meta.box.ui.setting.SettingFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * The 我的 tab's menu from the app's start: its items open their pages (设置: the settings page; 创作者中心: the creator
 * center), and 检查更新 with no update offered says the app is the newest.
 */
@RunWith(AppTestRunner::class)
class MineMenuTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun menuItemsOpenTheirPages() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        val tabs = main.binding.tabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.id == MainBottomNavigationItem.MINE.itemId }.customView!!.tap()

        fun tapItem(title: Int) {
            val mine = AppStart.until { activity.shown<TelleVioFragment>() }
            val menu = AppStart.until { (mine.binding.rvMenuMoreFeatures.adapter as MoreFeatureAdapter?)?.takeIf { it.data.isNotEmpty() } }
            AppStart.nextTap()
            menu.getOnItemClickListener()!!.onItemClick(menu, mine.requireView(), menu.data.indexOfFirst { it.displayNameResId == title })
            AppStart.settle()
        }
        tapItem(R.string.mine_setting)
        AppStart.until { activity.shown<SettingFragment>() }
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settle()

        tapItem(R.string.check_update)
        assertEquals("已是最新", ShadowToast.getTextOfLatestToast())

        tapItem(R.string.creator_center)
        AppStart.until { activity.shown<CreatorCenterFragment>() }
    }
}
