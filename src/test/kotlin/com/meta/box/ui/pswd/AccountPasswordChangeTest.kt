package com.meta.box.ui.pswd

import android.text.method.PasswordTransformationMethod
import com.meta.box.testing.AppStart.onScreen
import app.navigation.LoginNav
import com.meta.box.testing.AppStart.tap
import com.meta.box.data.model.LoginSource
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.accountsetting.AccountSettingFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * From the app's start as the stand-in's account (a password and a bound phone), toggle accountGuestShow on: account settings' "change
 * password" asks to verify the bound phone (shown masked); next stays off for a 5-digit code, the code sent to the phone
 * opens the new-password page, where 5 characters keep it off and 6 change the password and return to account settings.
 */
@RunWith(AppTestRunner::class)
class AccountPasswordChangeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("abtest" to """{"control_account_guest_show": "true"}"""))
    }

    @Test
    fun verifiedPhoneChangesThePassword() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        // The password row shows with the remote toggle accountGuestShow on.
        AppStart.until { PandoraToggle.accountGuestShow.takeIf { it } }

        LoginNav.openAccountSetting(main, LoginSource.MINE_TOP)
        val setting = AppStart.until { activity.shown<AccountSettingFragment>() }
        AppStart.until { setting.binding.vPhone.getDesc().takeIf { it.isNotEmpty() } }
        setting.binding.tvSetPswd.tap()
        val verify = AppStart.until { activity.shown<AccountPasswordChangeVerifyFragment>() }
        assertEquals("138****0000", verify.binding.tvPhoneNumber.onScreen().text.toString())
        verify.binding.tvVerifyCode.tap()
        verify.binding.etPhoneCode.setText("12345")
        assertFalse(verify.binding.btnNextStep.isEnabled)
        verify.binding.etPhoneCode.setText("123456")
        assertEquals("下一步", verify.binding.btnNextStep.text.toString())
        verify.binding.btnNextStep.tap()

        val change = AppStart.until { activity.shown<AccountPasswordChangeFragment>() }
        change.binding.etNewPassword.setText("12345")
        assertFalse(change.binding.btnNextStep.isEnabled)
        change.binding.etNewPassword.setText("newpass1")
        assertTrue(change.binding.btnNextStep.isEnabled)
        // The eye icon says hidden, so the field masks what is typed.
        assertTrue(change.binding.etNewPassword.transformationMethod is PasswordTransformationMethod)
        assertEquals("确定", change.binding.btnNextStep.text.toString())
        change.binding.btnNextStep.tap()
        AppStart.until { activity.shown<AccountSettingFragment>() }
    }
}
