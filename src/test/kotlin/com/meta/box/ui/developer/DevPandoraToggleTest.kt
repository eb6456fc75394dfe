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
import android.app.Instrumentation
import android.os.Bundle
import com.meta.box.testing.AppStart.shown
import com.meta.box.ui.main.MainActivity
import org.robolectric.Robolectric

/**
 * From the main screen: the developer page's 本地开关配置 item (R.id.devPandoraToggleFragment) lists the remote
 * toggles with their local values; a search narrows the list by name or key and a blank one restores it; a boolean
 * toggle's value is picked from TRUE/FALSE; the global switch, saved, turns the local overrides on. The pick dialog comes
 * back when the screen is built again from its kept state.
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
        val (activity, page) = DevTools.open<DevPandoraToggleFragment>(R.id.devPandoraToggleFragment)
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

        // The pick dialog, open when the system keeps the screen's state and builds it again (as on a rotation), comes back.
        binding.searchInput.setText("accountGuest")
        binding.searchText.tap()
        PandoraItemBinding.bind(AppStart.until { binding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView }).pandoraSelectValue.tap()
        AppStart.until { activity.shown<DeveloperSelectDialog>() }
        val state = Bundle().also { Instrumentation().callActivityOnSaveInstanceState(activity, it) }
        val again = Robolectric.buildActivity(MainActivity::class.java, activity.intent).setup(state).get()
        assertEquals(listOf("TRUE", "FALSE"), AppStart.until { again.shown<DeveloperSelectDialog>() }.adapter.data)
    }
}
