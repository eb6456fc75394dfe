package com.meta.box.ui.main

import app.editor.MainBottomNavigationItem
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** The bottom tabs follow the remote tab toggle: its order, full-width commas too, and ids that name no tab are left out. */
@RunWith(AppTestRunner::class)
class TabConfigTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("abtest" to """{"control_bottom_tab_toggle": "2，1,x"}"""))
    }

    @Test
    fun tabsComeInTheToggleOrder() {
        val first = AppStart.launchAgreed()
        AppStart.until { first.shown<MainFragment>() }
        AppStart.until { PandoraToggle.bottomTabToggle.takeIf { it.isNotEmpty() } }
        val later = AppStart.launch()
        val main = AppStart.until { later.shown<MainFragment>() }
        val tabs = main.binding.tabLayout
        assertEquals(listOf(MainBottomNavigationItem.MINE.itemId, MainBottomNavigationItem.HOME.itemId), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.id })
    }
}
