package com.meta.box.ui.pswd

import accountpassword.PasswordSetSuccessDialog
import com.meta.box.testing.AppStart.tap
import android.view.View
import app.navigation.LoginNav
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.login.LoginFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * From the app's start as a guest (toggle accountGuestShow on): the password login's "forgot password" opens
 * the find page; the account's 233 number shows its bound phone, the code sent to it (a 5-digit code keeps "next"
 * off) opens the set-password page, and a new password logs the app in as that account.
 */
@RunWith(AppTestRunner::class)
class AccountPasswordFindTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("guestStart" to "true", "abtest" to """{"control_account_guest_show": "true"}"""))
    }

    @Test
    fun forgottenPasswordIsSetAgain() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        val account = GlobalContext.get().get<AccountInteractor>()
        assertTrue(AppStart.until { account.userInfoLiveData.value }.isGuest)
        AppStart.until { PandoraToggle.accountGuestShow.takeIf { it } }

        LoginNav.openLogin(main)
        val login = AppStart.until { activity.shown<LoginFragment>() }
        AppStart.until { login.binding.tvAccountLogin.takeIf { it.visibility == View.VISIBLE } }
        login.binding.tvAccountLogin.tap()
        AppStart.until { login.binding.tvForgetPassword.takeIf { it.visibility == View.VISIBLE } }
        login.binding.tvForgetPassword.tap()

        val find = AppStart.until { activity.shown<AccountPasswordFindFragment>() }
        find.binding.et233Number.setText("100100")
        assertEquals("下一步", find.binding.btnNextStep.text.toString())
        find.binding.btnNextStep.tap()
        AppStart.until { find.binding.etPhoneCode.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("13800000000", find.phoneNumber)
        assertFalse(find.binding.et233Number.isShown)
        find.binding.tvVerifyCode.tap()
        AppStart.until { find.viewModel.findPhoneCodeResultLiveData.value?.takeIf { it } }
        find.binding.etPhoneCode.setText("12345")
        assertFalse(find.binding.btnNextStep.isEnabled)
        find.binding.etPhoneCode.setText("123456")
        assertTrue(find.binding.btnNextStep.isEnabled)
        find.binding.btnNextStep.tap()

        val set = AppStart.until { activity.shown<AccountPasswordSetFragment>() }
        set.binding.etPassword.setText("newpass88")
        assertEquals("确定", set.binding.btnNextStep.text.toString())
        set.binding.btnNextStep.tap()
        AppStart.until { activity.shown<PasswordSetSuccessDialog>() }
        val user = AppStart.until { account.userInfoLiveData.value?.takeIf { !it.isGuest } }
        assertEquals("u100", user.uuid)
    }
}
