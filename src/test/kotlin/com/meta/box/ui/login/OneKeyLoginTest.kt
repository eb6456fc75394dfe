package com.meta.box.ui.login

import app.navigation.LoginNav
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowToast
import utils.DeviceIdUtils

/**
 * From the app's start as a guest, on a phone with a China Mobile SIM (the carrier SDK stand-in): the login page
 * offers one-key login with the SIM's masked number and its carrier; a carrier token the backend maps to no account is
 * refused in the backend's words, and the token config.json maps to the stand-in's account logs in as that account.
 */
@RunWith(AppTestRunner::class)
class OneKeyLoginTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("guestStart" to "true", "oauthLogins" to """{"oneKey": {"carrier-token-1": "u100"}}"""))
    }

    @Test
    fun carrierTokenLogsInAsTheMappedAccount() {
        DeviceIdUtils.carrier = "CMCC"
        DeviceIdUtils.maskedNumber = "138****0000"
        DeviceIdUtils.token = "carrier-token-0"
        try {
            val activity = AppStart.launchAgreed()
            val main = AppStart.until { activity.shown<MainFragment>() }
            val account = GlobalContext.get().get<AccountInteractor>()
            AppStart.until { account.userInfoLiveData.value?.takeIf { it.isGuest } }

            LoginNav.openLogin(main)
            val login = AppStart.until { activity.shown<LoginFragment>() }
            val number = AppStart.until { login.binding.maskedPhoneNumberText.takeIf { it.text.isNotEmpty() } }
            assertEquals("138****0000", number.onScreen().text.toString())
            assertEquals("中国移动提供认证服务", login.binding.providerSloganText.onScreen().text.toString())
            // The one-key loading view is gone once the number came, not covering it.
            assertFalse(login.binding.lavProviderLoading.isShown)
            // With the SIM taken out since, the carrier SDK refuses: the login fails in words instead of loading on.
            DeviceIdUtils.carrier = null
            login.binding.llLoginBtn.tap()
            AppStart.until { ShadowToast.getTextOfLatestToast()?.takeIf { it == "一键登录失败，请稍候再试" } }
            assertFalse(login.binding.lv.isShown)
            DeviceIdUtils.carrier = "CMCC"

            login.binding.llLoginBtn.tap()
            AppStart.until { ShadowToast.getTextOfLatestToast()?.takeIf { it == "本机号码认证失败" } }

            DeviceIdUtils.token = "carrier-token-1"
            login.binding.llLoginBtn.tap()
            assertEquals("u100", AppStart.until { account.userInfoLiveData.value?.takeIf { !it.isGuest } }.uuid)
        } finally {
            DeviceIdUtils.carrier = null
            DeviceIdUtils.maskedNumber = null
            DeviceIdUtils.token = null
        }
    }
}
