package com.meta.box.ui.main

import app.editor.MainBottomNavigationItem
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.meta.box.testing.AppTestRunner
import org.robolectric.shadows.ShadowToast

/** From the app's start: after the protocol the main screen shows its tabs; a tab tap switches the page, and two backs exit. */
@RunWith(AppTestRunner::class)
class MainTabsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun tabTapShowsItsPageAndSecondBackExits() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        val tabs = main.binding.tabLayout
        val choice = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.id == MainBottomNavigationItem.EDITORS_CHOICE.itemId }
        choice.customView!!.tap()
        assertEquals(MainBottomNavigationItem.EDITORS_CHOICE.itemId, main.selectedItemId)
        val page = main.childFragmentManager.findFragmentByTag("main_bottom_navigation_fragment_tag_${MainBottomNavigationItem.EDITORS_CHOICE.itemId}")!!
        assertTrue(page.isVisible)
        assertFalse(main.childFragmentManager.findFragmentByTag("main_bottom_navigation_fragment_tag_${MainBottomNavigationItem.HOME.itemId}")!!.isVisible)

        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settle()
        assertEquals("再点一次退出", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
