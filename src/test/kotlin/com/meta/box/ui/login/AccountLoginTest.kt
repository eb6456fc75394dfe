package com.meta.box.ui.login

import android.view.View
import com.meta.box.testing.AppStart.tap
import app.navigation.LoginNav
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * From the app's start as a guest: the login page's "password login" switch shows the account form; the login
 * button stays off for a password under 6 characters, and the account with its password logs the app in.
 */
@RunWith(AppTestRunner::class)
class AccountLoginTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("guestStart" to "true", "abtest" to """{"control_account_guest_show": "true"}"""))
    }

    @Test
    fun accountAndPasswordLogIn() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        val account = GlobalContext.get().get<AccountInteractor>()
        assertTrue(AppStart.until { account.userInfoLiveData.value }.isGuest)
        // The switch shows only with the remote toggle accountGuestShow on (the stand-in serves it from the class's config).
        AppStart.until { PandoraToggle.accountGuestShow.takeIf { it } }

        LoginNav.openLogin(main)
        val login = AppStart.until { activity.shown<LoginFragment>() }
        AppStart.until { login.binding.tvAccountLogin.takeIf { it.visibility == View.VISIBLE } }
        login.binding.tvAccountLogin.tap()
        login.binding.inputAccountNumber.setText("tester01")
        login.binding.inputAccountPassword.setText("12345")
        // Switched to the account form, its own switch leaves the options.
        assertFalse(login.binding.tvAccountLogin.isShown)
        assertFalse(login.binding.llLoginBtn.isEnabled)
        login.binding.inputAccountPassword.setText("secret123")
        assertTrue(login.binding.llLoginBtn.isEnabled)
        login.binding.llLoginBtn.tap()

        val user = AppStart.until { account.userInfoLiveData.value?.takeIf { !it.isGuest } }
        assertEquals("Tester", user.nickname)
        assertEquals("u100", account.getUserUuid())
    }
}
