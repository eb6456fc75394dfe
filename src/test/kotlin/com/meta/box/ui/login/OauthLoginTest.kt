package com.meta.box.ui.login

import app.navigation.LoginNav
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * Job B4 from the app's start as a guest: the login page's WeChat and QQ icons, on a device without those apps, each
 * get the app's "not installed" toast and leave the login page as it was.
 */
@RunWith(AppTestRunner::class)
class OauthLoginTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("guestStart" to "true"))
    }

    @Test
    fun weChatAndQqNotInstalled() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }

        LoginNav.openLogin(main)
        val login = AppStart.until { activity.shown<LoginFragment>() }
        assertTrue(login.privacyBinding().cbPrivacy.isChecked)
        login.binding.sivWechat.tap()
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
        login.binding.sivQq.tap()
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.shown<LoginFragment>() === login)
    }
}
