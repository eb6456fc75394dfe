package com.meta.box.ui.login

import android.view.View
import com.meta.box.testing.AppStart.tap
import androidx.navigation.fragment.NavHostFragment
import app.navigation.LoginNav
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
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
 * From the app's start as a guest (the stand-in's guest login gives its visitor): on the login page a phone
 * number with the agreement ticked sends a code; typing the code logs the app in as the stand-in's account, and the app
 * goes on to real-name verification, since that account has no ID card bound.
 */
@RunWith(AppTestRunner::class)
class PhoneLoginTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("guestStart" to "true"))
    }

    @Test
    fun phoneAndCodeLogInAsTheAccount() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        val account = GlobalContext.get().get<AccountInteractor>()
        assertTrue(AppStart.until { account.userInfoLiveData.value }.isGuest)

        LoginNav.openLogin(main)
        val login = AppStart.until { activity.shown<LoginFragment>() }
        login.binding.inputPhone.setText("13800000000")
        // The phone form asks for no password.
        assertFalse(login.binding.inputAccountPassword.isShown)
        assertFalse(login.binding.tvForgetPassword.isShown)
        // The agreement box comes ticked on a fresh start.
        assertTrue(login.privacyBinding().cbPrivacy.isChecked)
        login.binding.llLoginBtn.tap()
        AppStart.until { login.binding.groupPhoneCode.takeIf { it.visibility == View.VISIBLE } }
        login.binding.codeInput.setText("123456")

        val user = AppStart.until { account.userInfoLiveData.value?.takeIf { !it.isGuest } }
        assertEquals("Tester", user.nickname)
        assertEquals("u100", account.getUserUuid())
        val nav = AppStart.fragments(activity).filterIsInstance<NavHostFragment>().first().navController
        assertEquals(R.id.realName, nav.currentDestination?.id)
    }
}
