package com.meta.box.ui.login

import android.view.View
import com.meta.box.testing.AppStart.tap
import androidx.navigation.fragment.NavHostFragment
import app.navigation.LoginNav
import com.meta.box.R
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
 * From the app's start as a guest (toggle accountGuestShow on): the login page's register entry opens the
 * register page; a 5-character password keeps the button off, an account with a 6-character password makes the guest
 * that account (same uuid, no longer a guest), and the app goes on to real-name verification.
 */
@RunWith(AppTestRunner::class)
class RegisterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("guestStart" to "true", "abtest" to """{"control_account_guest_show": "true"}"""))
    }

    @Test
    fun guestRegistersAnAccount() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        val account = GlobalContext.get().get<AccountInteractor>()
        val guest = AppStart.until { account.userInfoLiveData.value }
        assertTrue(guest.isGuest)
        AppStart.until { PandoraToggle.accountGuestShow.takeIf { it } }

        LoginNav.openLogin(main)
        val login = AppStart.until { activity.shown<LoginFragment>() }
        AppStart.until { login.binding.tvRegister.takeIf { it.visibility == View.VISIBLE } }
        login.binding.tvRegister.tap()
        val register = AppStart.until { activity.shown<RegisterFragment>() }
        register.binding.etAccount.setText("newbie01")
        register.binding.etPassword.setText("12345")
        assertFalse(register.binding.tvRegister.isEnabled)
        register.binding.etPassword.setText("123456")
        assertTrue(register.binding.tvRegister.isEnabled)
        // The register page's agreement box starts unticked: the user ticks it.
        register.privacyBinding().cbPrivacy.isChecked = true
        register.binding.tvRegister.tap()

        val user = AppStart.until { account.userInfoLiveData.value?.takeIf { !it.isGuest } }
        assertEquals(guest.uuid, user.uuid)
        assertEquals("newbie01", user.account)
        val nav = AppStart.fragments(activity).filterIsInstance<NavHostFragment>().first().navController
        AppStart.until { nav.currentDestination?.takeIf { it.id == R.id.realName } }
    }
}
