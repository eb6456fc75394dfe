package com.meta.box.ui.accountsetting

import com.meta.box.testing.AppStart.onScreen
import accountpassword.RealAccountLogoutTipsDialog
import com.meta.box.testing.AppStart.tap
import app.navigation.LoginNav
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.LoginSource
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.click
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
 * From the app's start as the stand-in's account, with the remote toggle accountGuestShow on: account settings'
 * log-out row shows the real account's tips (its nickname and 233 number); logging out there leaves the page and the app
 * goes on as the visitor.
 */
@RunWith(AppTestRunner::class)
class LogoutTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("abtest" to """{"control_account_guest_show": "true"}"""))
    }

    @Test
    fun realAccountTipsLogOut() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        val account = GlobalContext.get().get<AccountInteractor>()
        assertFalse(AppStart.until { account.userInfoLiveData.value }.isGuest)
        AppStart.until { PandoraToggle.accountGuestShow.takeIf { it } }

        LoginNav.openAccountSetting(main, LoginSource.MINE_TOP)
        val setting = AppStart.until { activity.shown<AccountSettingFragment>() }
        setting.binding.vLogout.tap()
        val tips = AppStart.until { activity.shown<RealAccountLogoutTipsDialog>() }
        assertEquals("昵称：Tester", tips.binding.tvNickName.onScreen().text.toString())
        assertEquals("账号：100100", tips.binding.tvMetaNumber.onScreen().text.toString())
        tips.click(R.id.tvLogout)

        AppStart.until { account.userInfoLiveData.value?.takeIf { it.isGuest } }
        AppStart.until { activity.shown<MainFragment>()?.takeIf { activity.shown<AccountSettingFragment>() == null } }
        assertTrue(account.isGuestUser())
    }
}
