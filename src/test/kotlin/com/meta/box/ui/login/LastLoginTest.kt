package com.meta.box.ui.login

import com.meta.box.testing.AppStart.onScreen
import android.widget.TextView
import com.meta.box.testing.AppStart.tap
import app.navigation.GameDetailNavigator
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.click
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * From the app's start as a guest, with the remote toggle oldAccountPromptControl on: a game's detail page offers
 * the device's last account (getLastLoginInfo); its login button opens the login page on that account, whose login
 * fills in the account name, and the account's password logs it in again.
 */
@RunWith(AppTestRunner::class)
class LastLoginTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("guestStart" to "true", "abtest" to """{"control_old_account_prompt_control": "1"}"""))
    }

    @Test
    fun lastAccountLogsInAgain() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        val account = GlobalContext.get().get<AccountInteractor>()
        AppStart.until { account.loginInfoData.value }
        AppStart.until { PandoraToggle.oldAccountPromptControl.takeIf { it == 1 } }

        GameDetailNavigator.navigateToGameDetail(main, 1002L, ResIdBean(), "com.example.game.blocks")
        AppStart.until { activity.shown<GameDetailFragment>() }
        val prompt = AppStart.until { activity.shown<LastLoginDialog>() }
        assertEquals("Tester", prompt.dialog!!.findViewById<TextView>(R.id.tv_username).onScreen().text.toString())
        assertEquals("上次登录方式：账号", prompt.dialog!!.findViewById<TextView>(R.id.tv_last_login_type).onScreen().text.toString())
        prompt.click(R.id.tv_go_login)

        val login = AppStart.until { activity.shown<LoginFragment>() }
        AppStart.until { login.binding.usernameText.takeIf { it.text.toString() == "Tester" } }.onScreen()
        login.binding.llLoginBtn.tap()
        assertEquals("tester01", login.binding.inputAccountNumber.onScreen().text.toString())
        login.binding.inputAccountPassword.setText("secret123")
        login.binding.llLoginBtn.tap()
        assertEquals("u100", AppStart.until { account.userInfoLiveData.value?.takeIf { !it.isGuest } }.uuid)
    }
}
