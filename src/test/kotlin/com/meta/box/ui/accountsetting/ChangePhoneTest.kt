package com.meta.box.ui.accountsetting

import com.meta.box.testing.AppStart.onScreen
import app.navigation.LoginNav
import com.meta.box.testing.AppStart.tap
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.LoginSource
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.click
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowToast

/**
 * From the app's start as the stand-in's account (phone bound): account settings' phone row asks to change the
 * number; a code to the bound phone, a wrong code refused and the right one, then a code to the new number binds it, and
 * the page says so with the new number.
 */
@RunWith(AppTestRunner::class)
class ChangePhoneTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun verifiedCodesBindTheNewPhone() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        val account = GlobalContext.get().get<AccountInteractor>()

        LoginNav.openAccountSetting(main, LoginSource.MINE_TOP)
        val setting = AppStart.until { activity.shown<AccountSettingFragment>() }
        AppStart.until { setting.binding.vPhone.getDesc().takeIf { it.isNotEmpty() } }
        setting.binding.vPhone.tap()
        AppStart.until { activity.shown<SimpleDialogFragment>() }.click(R.id.btnRight)

        val check = AppStart.until { activity.shown<CheckPhoneFragment>() }
        check.binding.tvGetCode.tap()
        val verify = AppStart.until { activity.shown<VerifyCodeFragment>() }
        assertEquals("验证码已发送至 13800000000", verify.binding.tvSentPhoneDes.onScreen().text.toString())
        verify.binding.etPassword.setText("111111")
        AppStart.until { ShadowToast.getTextOfLatestToast()?.takeIf { it == "验证码错误" } }
        verify.binding.etPassword.setText("123456")

        val change = AppStart.until { activity.shown<ChangePhoneFragment>() }
        change.binding.etPhone.setText("13900000002")
        change.binding.tvVerifyCode.tap()
        AppStart.until { change.binding.tvVerifyCode.takeIf { !it.isEnabled } }
        change.binding.etPhoneCode.setText("123456")
        change.binding.tvConfirm.tap()

        AppStart.until { account.userInfoLiveData.value?.takeIf { it.phoneNumber == "13900000002" } }
        val done = AppStart.until { activity.shown<CheckPhoneFragment>()?.takeIf { it !== check } }
        assertEquals("手机号：13900000002", done.binding.tvPhoneNum.onScreen().text.toString())
    }
}
