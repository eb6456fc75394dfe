package com.meta.box.ui.login

import android.view.View
import app.navigation.LoginNav
import com.meta.box.data.model.LoginType
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job B2 from the app's start as a guest: the carrier's one-key login is offered only when the carrier SDK can run;
 * here (the SDK stand-in: no SIM, no carrier network) the login page gets no masked number, offers no one-key option
 * and stays on phone login.
 */
@RunWith(AppTestRunner::class)
class OneKeyLoginTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("guestStart" to "true"))
    }

    @Test
    fun noCarrierLeavesPhoneLogin() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }

        LoginNav.openLogin(main)
        val login = AppStart.until { activity.shown<LoginFragment>() }
        AppStart.settle()
        assertNull(login.viewModel.oneKeyLogin.value)
        assertFalse(login.viewModel.hasOneKeyLogin())
        assertNotEquals(LoginType.OneKey, login.viewModel.loginType)
        assertEquals(View.GONE, login.binding.clOkl.visibility)
        assertNotEquals(View.VISIBLE, login.binding.tvOklLogin.visibility)
        assertEquals(View.VISIBLE, login.binding.inputPhone.visibility)
    }
}
