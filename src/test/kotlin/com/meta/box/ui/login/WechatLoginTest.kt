package com.meta.box.ui.login

import app.navigation.LoginNav
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.WeChatApp
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * From the app's start as a guest (OauthLoginTest's, in a class of its own as each app start is): the login page's
 * WeChat icon, with WeChat installed and its user authorising the app (the real WeChat SDK, WeChat's answer reaching the
 * app's WXEntryActivity), logs in as the account config.json maps the auth code to.
 */
@RunWith(AppTestRunner::class)
class WechatLoginTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("guestStart" to "true", "oauthLogins" to """{"wx": {"wx-code-1": "u100"}}"""))
    }

    @Test
    fun wechatLogsInAsTheMappedAccount() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        val account = GlobalContext.get().get<AccountInteractor>()
        AppStart.until { account.userInfoLiveData.value?.takeIf { it.isGuest } }

        LoginNav.openLogin(main)
        val login = AppStart.until { activity.shown<LoginFragment>() }
        WeChatApp.authorise("wx-code-1") { login.binding.sivWechat.tap() }
        assertEquals("u100", AppStart.until { account.userInfoLiveData.value?.takeIf { !it.isGuest } }.uuid)
    }
}
