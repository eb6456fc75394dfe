package com.meta.box.ui.login

import app.navigation.LoginNav
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.QqApp
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowToast

/**
 * From the app's start as a guest: the login page's WeChat icon, on a device without WeChat, gets the app's "not
 * installed" toast and leaves the login page as it was; with the agreement box unticked, its QQ icon first shows the
 * agreement dialog, whose close leaves the page as it was and whose "agree and continue" ticks the box and goes on to QQ,
 * which, installed and its user authorising the app (the QQ SDK stand-in), logs in as the account config.json maps the QQ
 * openid to.
 */
@RunWith(AppTestRunner::class)
class OauthLoginTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("guestStart" to "true", "oauthLogins" to """{"qq": {"qq-openid-1": "u100"}}"""))
    }

    @Test
    fun qqLogsInAsTheMappedAccount() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        val account = GlobalContext.get().get<AccountInteractor>()
        AppStart.until { account.userInfoLiveData.value?.takeIf { it.isGuest } }

        LoginNav.openLogin(main)
        val login = AppStart.until { activity.shown<LoginFragment>() }
        assertTrue(login.privacyBinding().cbPrivacy.isChecked)
        login.binding.sivWechat.tap()
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.shown<LoginFragment>() === login)

        login.privacyBinding().cbPrivacy.tap()
        assertFalse(login.privacyBinding().cbPrivacy.isChecked)
        login.binding.sivQq.tap()
        AppStart.until { activity.shown<LoginAgreementDialog>() }.binding.ivClose.tap()
        assertNull(activity.shown<LoginAgreementDialog>())
        assertTrue(activity.shown<LoginFragment>() === login)

        QqApp.authorise(activity, "qq-openid-1") {
            login.binding.sivQq.tap()
            val agreement = AppStart.until { activity.shown<LoginAgreementDialog>() }.binding
            // 同意并继续 stands below the text it confirms.
            assertTrue(agreement.tvContent.onScreen().bottom <= agreement.tvConfirm.onScreen().top)
            agreement.tvConfirm.tap()
        }
        assertEquals("u100", AppStart.until { account.userInfoLiveData.value?.takeIf { !it.isGuest } }.uuid)
    }
}
