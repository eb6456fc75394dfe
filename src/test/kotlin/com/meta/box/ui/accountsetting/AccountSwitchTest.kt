package com.meta.box.ui.accountsetting

import android.view.View
import com.meta.box.testing.AppStart.tap
import com.meta.box.R
import com.meta.box.testing.AppStart.onScreen
import app.navigation.LoginNav
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.LoginSource
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.login.LoginFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowToast

/**
 * From the app's start as a guest, with the remote toggle accountGuestShow on: after logging in with the
 * account's password, account settings' "switch account" lists both saved accounts, and tapping the guest switches back
 * to it with the app's welcome-back toast.
 */
@RunWith(AppTestRunner::class)
class AccountSwitchTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("guestStart" to "true", "abtest" to """{"control_account_guest_show": "true"}"""))
    }

    @Test
    fun tapSwitchesToTheSavedGuest() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        val account = GlobalContext.get().get<AccountInteractor>()
        val guest = AppStart.until { account.userInfoLiveData.value?.takeIf { it.isGuest } }
        AppStart.until { PandoraToggle.accountGuestShow.takeIf { it } }

        LoginNav.openLogin(main)
        val login = AppStart.until { activity.shown<LoginFragment>() }
        AppStart.until { login.binding.tvAccountLogin.takeIf { it.visibility == View.VISIBLE } }
        login.binding.tvAccountLogin.tap()
        login.binding.inputAccountNumber.setText("tester01")
        login.binding.inputAccountPassword.setText("secret123")
        login.binding.llLoginBtn.tap()
        AppStart.until { account.userInfoLiveData.value?.takeIf { !it.isGuest } }

        AppStart.settle()
        LoginNav.openAccountSetting(main, LoginSource.MINE_TOP)
        val setting = AppStart.until { activity.shown<AccountSettingFragment>() }
        setting.binding.vAccountSwitch.tap()
        val switch = AppStart.until { activity.shown<AccountSwitchFragment>() }
        val saved = AppStart.until { switch.mAdapter.data.takeIf { it.size == 2 } }
        val position = saved.indexOfFirst { it.uuid == guest.uuid }
        AppStart.settle()
        AppStart.nextTap()
        val row = AppStart.until { switch.binding.rvList.findViewHolderForAdapterPosition(position) }
        // The row's tap area covers the whole row.
        val tapArea = row.itemView.findViewById<View>(R.id.view_click)
        assertEquals(row.itemView.height, tapArea.onScreen().height)
        tapArea.tap()

        AppStart.until { account.userInfoLiveData.value?.takeIf { it.uuid == guest.uuid } }
        assertEquals("游客，欢迎回来", ShadowToast.getTextOfLatestToast())
    }
}
