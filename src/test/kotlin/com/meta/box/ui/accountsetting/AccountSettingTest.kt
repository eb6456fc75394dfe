package com.meta.box.ui.accountsetting

import app.account.AccountBoundDialog
import app.analytics.EventCatalog
import app.navigation.LoginNav
import com.meta.box.data.model.LoginSource
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.QqApp
import com.meta.box.testing.WeChatApp
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * From the app's start as the stand-in's account: account settings, opened as the mine tab opens them
 * (LoginNav.openAccountSetting with source MINE_TOP), show the bound phone masked, WeChat, QQ and real name unbound;
 * binding a QQ that another account has offers to switch to that account, and switching signs in with that QQ from the
 * switch dialog (the stand-in, signing in only its own account, refuses it), leaving QQ unbound;
 * binding QQ there, with QQ installed and its user authorising the app (the QQ SDK stand-in), shows QQ bound; binding WeChat,
 * with WeChat installed and its user authorising the app (the real WeChat SDK), shows WeChat bound.
 */
@RunWith(AppTestRunner::class)
class AccountSettingTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("oauthLogins" to """{"qq": {"qq-openid-9": "u200"}}"""))
    }

    @Test
    fun bindsQqAndWechatToTheAccount() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }

        LoginNav.openAccountSetting(main, LoginSource.MINE_TOP)
        val setting = AppStart.until { activity.shown<AccountSettingFragment>() }
        val b = setting.binding
        AppStart.until { b.vPhone.getDesc().takeIf { it.isNotEmpty() } }
        assertEquals("138****0000", b.vPhone.getDescView().onScreen().text.toString())
        // The page's title shows, and a bound row shows no switch (only setSwitchState shows one).
        assertEquals("账号设置", b.vToolbar.getTitleView().onScreen().text.toString())
        assertFalse(b.vPhone.getSwitch().isShown)
        assertEquals("未绑定", b.vWx.getDescView().onScreen().text.toString())
        assertEquals("未绑定", b.vQq.getDescView().onScreen().text.toString())
        assertEquals("未绑定", b.vRealName.getDescView().onScreen().text.toString())
        // The last-login popup is only for a guest.
        assertFalse(b.clLastLoginPopup.isShown)

        QqApp.authorise(activity, "qq-openid-9") { b.vQq.tap() }
        AppStart.until { activity.shown<AccountBoundDialog>() }.binding.tvConfirm.tap()
        val failed = AppStart.until { AppStart.server!!.events.firstOrNull { it.get("pd_kind")?.asString == EventCatalog.LOGIN_FAILED.kind } }
        assertEquals(LoginSource.ACCOUNT_SWITCH_DIALOG.value.toString(), failed.get("source").asString)
        assertEquals("该QQ未绑定账号", failed.get("toast").asString)
        assertNull(activity.shown<AccountBoundDialog>())
        assertEquals("未绑定", b.vQq.getDescView().onScreen().text.toString())

        QqApp.authorise(activity, "qq-openid-2") { b.vQq.tap() }
        AppStart.until { b.vQq.getDescView().onScreen().text.toString().takeIf { it == "已绑定" } }
        WeChatApp.authorise("wx-code-2") { b.vWx.tap() }
        AppStart.until { b.vWx.getDescView().onScreen().text.toString().takeIf { it == "已绑定" } }
    }
}
