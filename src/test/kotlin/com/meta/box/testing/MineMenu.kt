package com.meta.box.testing

import androidx.fragment.app.FragmentActivity
import app.editor.MainBottomNavigationItem
import app.editor.MoreFeatureAdapter
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppStart.tap
import com.meta.box.ui.community.homepage.TelleVioFragment
import com.meta.box.ui.main.MainFragment

/** The way to the pages of the 我的 tab's menu that their jobs share, from the main screen. */
object MineMenu {
    /** The 我的 tab of [activity]'s main screen tapped, then its menu's row [title] (a string id), as a user does. */
    fun tap(activity: FragmentActivity, title: Int) {
        val tabs = AppStart.until { activity.shown<MainFragment>() }.binding.tabLayout
        AppStart.until { (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.id == MainBottomNavigationItem.MINE.itemId } }.customView!!.tap()
        val list = AppStart.until { activity.shown<TelleVioFragment>() }.binding.rvMenuMoreFeatures
        val items = AppStart.until { (list.adapter as MoreFeatureAdapter?)?.data?.takeIf { it.isNotEmpty() } }
        val at = items.indexOfFirst { it.displayNameResId == title }
        list.scrollToPosition(at)
        AppStart.settle()
        AppStart.until { list.findViewHolderForAdapterPosition(at)?.itemView }.tap()
    }
}
