package com.meta.box.ui.pswd

import accountpassword.GuestAccountLogoutTipsDialog
import android.text.method.PasswordTransformationMethod
import com.meta.box.testing.AppStart.tap
import accountpassword.PasswordSetSuccessDialog
import app.navigation.LoginNav
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.LoginSource
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.click
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.accountsetting.AccountSettingFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * A guest's log-out and password set, from the app's start as a guest, with the remote toggle accountGuestShow on:
 * account settings' log-out row shows the guest's tips, whose "set password" opens the set-password page; a 5-character
 * password keeps next off, a 6-character one sets it and the guest's account has a password.
 */
@RunWith(AppTestRunner::class)
class AccountPasswordSetTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("guestStart" to "true", "abtest" to """{"control_account_guest_show": "true"}"""))
    }

    @Test
    fun guestLogoutTipsSetAPassword() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        val account = GlobalContext.get().get<AccountInteractor>()
        assertFalse(AppStart.until { account.userInfoLiveData.value }.bindAccount)
        AppStart.until { PandoraToggle.accountGuestShow.takeIf { it } }

        LoginNav.openAccountSetting(main, LoginSource.MINE_TOP)
        val setting = AppStart.until { activity.shown<AccountSettingFragment>() }
        setting.binding.vLogout.tap()
        AppStart.until { activity.shown<GuestAccountLogoutTipsDialog>() }.click(R.id.tvSetPswd)

        val set = AppStart.until { activity.shown<AccountPasswordSetFragment>() }
        set.binding.etPassword.setText("abc12")
        assertFalse(set.binding.btnNextStep.isEnabled)
        set.binding.etPassword.setText("abc123")
        assertTrue(set.binding.btnNextStep.isEnabled)
        // The eye icon says hidden, so the field masks what is typed.
        assertTrue(set.binding.etPassword.transformationMethod is PasswordTransformationMethod)
        set.binding.btnNextStep.tap()

        AppStart.until { account.userInfoLiveData.value?.takeIf { it.bindAccount } }
        AppStart.until { activity.shown<PasswordSetSuccessDialog>() }
    }
}
