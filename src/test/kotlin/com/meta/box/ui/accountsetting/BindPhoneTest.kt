package com.meta.box.ui.accountsetting

import android.view.View
import com.meta.box.testing.AppStart.tap
import androidx.navigation.fragment.NavHostFragment
import app.navigation.LoginNav
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * From the app's start as a guest (the bind-phone page opened as the app's screens open it, LoginNav.openBindPhone):
 * "get code" stays off until the number has 11 digits; the code sent to the number binds it, the page says so and the
 * app goes on to real-name verification.
 */
@RunWith(AppTestRunner::class)
class BindPhoneTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("guestStart" to "true"))
    }

    @Test
    fun codeBindsThePhone() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        val account = GlobalContext.get().get<AccountInteractor>()
        assertFalse(AppStart.until { account.userInfoLiveData.value }.bindPhone)

        LoginNav.openBindPhone(main)
        val bind = AppStart.until { activity.shown<BindPhoneFragment>() }
        bind.binding.phoneInput.setText("1390000000")
        assertFalse(bind.binding.getCodeText.isEnabled)
        bind.binding.phoneInput.setText("13900000001")
        assertTrue(bind.binding.getCodeText.isEnabled)
        // The number's clear icon empties it.
        assertNotNull(bind.binding.clearCodeIcon.onScreen().drawable)
        bind.binding.clearCodeIcon.tap()
        assertEquals("", bind.binding.phoneInput.getPhoneText())
        // The get-code page shows none of the code page's controls, and the code page none of the get-code page's; the
        // code page's resend reads its word once its minute has run out.
        assertFalse(bind.binding.passwordInput.isShown || bind.binding.resendText.isShown)
        bind.binding.phoneInput.setText("13900000001")
        bind.binding.getCodeText.tap()
        AppStart.until { bind.binding.bindPhoneLayout.takeIf { it.visibility == View.VISIBLE } }
        assertFalse(bind.binding.phoneInput.isShown || bind.binding.getCodeText.isShown)
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        assertEquals("重新发送", bind.binding.resendText.onScreen().text.toString())
        assertFalse(bind.binding.loadingView.isShown)
        bind.binding.passwordInput.setText("123456")

        val user = AppStart.until { account.userInfoLiveData.value?.takeIf { it.bindPhone } }
        assertEquals("13900000001", user.phoneNumber)
        val nav = AppStart.fragments(activity).filterIsInstance<NavHostFragment>().first().navController
        AppStart.until { nav.currentDestination?.takeIf { it.id == R.id.realName } }
    }
}
