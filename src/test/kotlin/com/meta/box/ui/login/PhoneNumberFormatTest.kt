package com.meta.box.ui.login

import android.view.KeyEvent
import android.view.View
import com.meta.box.testing.AppStart.tap
import app.navigation.LoginNav
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** Phone rule (^1\d{10}$): eleven digits that do not start with 1 get a toast, and no code is sent. */
@RunWith(AppTestRunner::class)
class PhoneNumberFormatTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("guestStart" to "true"))
    }

    @Test
    fun numberNotStartingWithOneIsRefused() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        LoginNav.openLogin(main)
        val login = AppStart.until { activity.shown<LoginFragment>() }
        // Backspace right after a group space erases the digit before it, and the caret stays there.
        val input = login.binding.inputPhone
        input.setText("13800138000")
        assertEquals("138 0013 8000", input.text.toString())
        input.requestFocus()
        input.setSelection(4)
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
        assertEquals("130 0138 000", input.text.toString())
        assertEquals(2, input.selectionStart)

        login.binding.inputPhone.setText("23800000000")
        assertTrue(login.privacyBinding().cbPrivacy.isChecked)
        assertTrue(login.binding.llLoginBtn.isEnabled)
        login.binding.llLoginBtn.tap()

        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, login.binding.groupPhoneCode.visibility)
    }
}
