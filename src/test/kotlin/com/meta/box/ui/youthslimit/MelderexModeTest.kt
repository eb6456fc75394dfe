package com.meta.box.ui.youthslimit

import android.widget.EditText
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppStart.onScreen
import androidx.navigation.fragment.findNavController
import app.kv.MetaKVStore
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import melderex.MelderexHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowToast

/**
 * From the app's start: the youth-mode page (destination melderex_toggle_fragment, as the tabs' youth button opens it)
 * opens youth mode with a 4-digit password entered twice (shown as dots); the main screen then shows the youth home with the backend's
 * youth games; changing the password takes the current one and the new one twice; closing takes the new one, a wrong
 * one only shows the warning.
 */
@RunWith(AppTestRunner::class)
class MelderexModeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("melderexGames" to "[1003]"))
    }

    private fun MelderexPasswordFragment.type(password: String) {
        binding.passwordLayout.findViewById<EditText>(R.id.et_password).setText(password)
    }

    private fun MelderexPasswordFragment.submit() {
        binding.tvSubmit.tap()
    }

    @Test
    fun passwordOpensYouthModeAndTheSamePasswordClosesIt() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        val limits = GlobalContext.get().get<MetaKVStore>().melderexLimitKv
        assertFalse(limits.isLimitOpened())

        main.findNavController().navigate(R.id.melderex_toggle_fragment)
        val toggle = AppStart.until { activity.shown<ToggleMelderexLimitFragment>() }
        assertEquals("青少年模式未开启", toggle.binding.tvSubTitle.text.toString())
        toggle.binding.tvToggleMelderexLimit.tap()
        val open = AppStart.until { activity.shown<MelderexPasswordFragment>() }
        assertEquals("开启青少年模式", open.binding.tvTitle.text.toString())
        // The cover over the password boxes (a tap brings back the input's focus) covers them.
        assertEquals(open.binding.passwordLayout.height, open.binding.coverView.onScreen().height)
        open.type("123")
        assertFalse(open.binding.tvSubmit.isEnabled)
        open.type("1234")
        assertTrue(open.binding.tvSubmit.isEnabled)
        // What the field shows is dots, not the digits typed.
        assertEquals("\u2022".repeat(4), open.binding.passwordLayout.findViewById<EditText>(R.id.et_password).onScreen().layout.text.toString())
        open.submit()
        open.type("1235")
        open.submit()
        assertTrue(open.binding.warningText.isShown)
        assertFalse(limits.isLimitOpened())
        open.type("1234")
        open.submit()
        assertEquals("青少年模式已开启", ShadowToast.getTextOfLatestToast())
        assertTrue(limits.isLimitOpened())
        assertEquals("1234", limits.melderexPassword)

        // Back on the main screen, the home tab is the youth home with the backend's youth games.
        AppStart.settle()
        activity.onBackPressedDispatcher.onBackPressed()
        val home = AppStart.until { activity.shown<MelderexHomeFragment>() }
        val games = AppStart.until { home.binding.rv.adapter?.takeIf { it.itemCount > 0 } }
        assertEquals(1, games.itemCount)

        main.findNavController().navigate(R.id.melderex_toggle_fragment)
        val toggled = AppStart.until { activity.shown<ToggleMelderexLimitFragment>() }
        assertEquals("青少年模式已开启", toggled.binding.tvSubTitle.text.toString())
        // While it is open the page offers 修改密码, which opens the password page to change it.
        assertEquals("修改密码", toggled.binding.changePassword.onScreen().text.toString())
        toggled.binding.changePassword.tap()
        val change = AppStart.until { activity.shown<MelderexPasswordFragment>() }
        assertEquals("修改密码", change.binding.tvTitle.text.toString())
        change.binding.imgBack.tap()
        // Changing it takes the current password, then the new one twice; the new one is kept.
        AppStart.until { activity.shown<ToggleMelderexLimitFragment>() }.binding.changePassword.tap()
        val changed = AppStart.until { activity.shown<MelderexPasswordFragment>() }
        for (password in listOf("1234", "5678", "5678")) { changed.type(password); changed.submit() }
        assertEquals("青少年模式密码修改成功", ShadowToast.getTextOfLatestToast())
        assertEquals("5678", limits.melderexPassword)
        AppStart.until { activity.shown<ToggleMelderexLimitFragment>() }.binding.tvToggleMelderexLimit.tap()
        val close = AppStart.until { activity.shown<MelderexPasswordFragment>() }
        assertEquals("关闭青少年模式", close.binding.tvTitle.text.toString())
        close.type("4321")
        close.submit()
        assertTrue(close.binding.warningText.isShown)
        assertTrue(limits.isLimitOpened())
        close.type("5678")
        close.submit()
        assertEquals("青少年模式关闭成功", ShadowToast.getTextOfLatestToast())
        assertFalse(limits.isLimitOpened())
        assertNull(activity.shown<MelderexPasswordFragment>())
    }
}
