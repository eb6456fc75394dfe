package com.meta.box.ui.developer

import com.meta.box.testing.AppStart.onScreen
import androidx.recyclerview.widget.RecyclerView
import com.meta.box.testing.AppStart.tap
import app.config2.PreferenceHelper
import app.viewbinding.PandoraItemBinding
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.DevTools
import com.meta.box.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog

/**
 * From the main screen: the developer page's 本地开关配置 item (R.id.devPandoraToggleFragment) lists the remote
 * toggles with their local values; a search narrows the list by name or key and a blank one restores it; a boolean
 * toggle's value is picked from TRUE/FALSE; the global switch, saved, turns the local overrides on.
 */
@RunWith(AppTestRunner::class)
class DevPandoraToggleTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun listsSearchesPicksAndSavesTheGlobalSwitch() {
        val (_, page) = DevTools.open<DevPandoraToggleFragment>(R.id.devPandoraToggleFragment)
        val binding = page.binding
        val all = AppStart.until { page.adapter.data.size.takeIf { it > 1 } }
        binding.searchInput.setText("accountGuest")
        binding.searchText.tap()
        val row = PandoraItemBinding.bind(AppStart.until { binding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView })
        assertEquals("Key: control_account_guest_show", row.toggleKey.onScreen().text.toString())
        assertEquals(1, page.adapter.data.size)
        assertEquals("false", row.pandoraSelectValue.onScreen().text.toString())
        row.pandoraSelectValue.tap()
        val dialog = AppStart.until { page.childFragmentManager.fragments.filterIsInstance<DeveloperSelectDialog>().firstOrNull() }
        val options = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(listOf("TRUE", "FALSE"), dialog.adapter.data)
        (AppStart.until { options.findViewHolderForAdapterPosition(0)?.itemView }).tap()
        assertEquals("TRUE", row.pandoraSelectValue.onScreen().text.toString())

        binding.searchInput.setText("  ")
        binding.searchText.tap()
        assertEquals(all, page.adapter.data.size)

        binding.toggleSwitch.isChecked = true
        binding.saveText.tap()
        assertTrue(PreferenceHelper.isDeveloperEnabled())
        assertEquals("全局开关：false → true，重启后生效", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).onScreen().text.toString())
    }
}
