package com.meta.box.testing

import androidx.fragment.app.FragmentActivity
import app.editor.MainBottomNavigationItem
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart.shown
import com.meta.box.ui.main.MainFragment

/** The way to the MESSAGE tab that the IM jobs share, from the app's start. */
object Messages {
    /** The app started again once both friend toggles (and [also]) came from the backend, its MESSAGE tab tapped. */
    fun openTab(also: () -> Boolean = { true }): FragmentActivity {
        AppStart.launchAgreed()
        AppStart.until { (PandoraToggle.friendImToggle && PandoraToggle.friendBottomTabToggle && also()).takeIf { it } }
        val activity = AppStart.launch()
        val tabs = AppStart.until { activity.shown<MainFragment>() }.binding.tabLayout
        AppStart.until { (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.id == MainBottomNavigationItem.MESSAGE.itemId } }.customView!!.performClick()
        AppStart.settle()
        return activity
    }
}
