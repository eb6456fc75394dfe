package com.meta.box.ui.community.homepage

import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.MineMenu
import com.meta.box.ui.editor.creatorcenter.home.CreatorCenterFragment
import com.meta.box.ui.setting.SettingFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * The 我的 tab's menu from the app's start: its rows open their pages (设置: the settings page; 创作者中心: the creator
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
        MineMenu.tap(activity, R.string.mine_setting)
        AppStart.until { activity.shown<SettingFragment>() }
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settle()

        MineMenu.tap(activity, R.string.check_update)
        assertEquals("已是最新", ShadowToast.getTextOfLatestToast())

        MineMenu.tap(activity, R.string.creator_center)
        AppStart.until { activity.shown<CreatorCenterFragment>() }
    }
}
