package com.meta.box.ui.accountsetting

import app.navigation.LoginNav
import com.meta.box.data.model.LoginSource
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job B8 from the app's start as the stand-in's account: account settings, opened as the mine tab opens them
 * (LoginNav.openAccountSetting with source MINE_TOP), show the 233 number, the bound phone masked, WeChat, QQ and real
 * name unbound, and "change password" for an account that has one.
 */
@RunWith(AppTestRunner::class)
class AccountSettingTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun showsTheAccountsBindings() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }

        LoginNav.openAccountSetting(main, LoginSource.MINE_TOP)
        val setting = AppStart.until { activity.shown<AccountSettingFragment>() }
        val b = setting.binding
        AppStart.until { b.vPhone.getDesc().takeIf { it.isNotEmpty() } }
        assertEquals("233账号", b.tvMetaNumber.binding.tvTitle.text.toString())
        assertEquals("100100", b.tvMetaNumber.getDesc())
        assertEquals("138****0000", b.vPhone.getDesc())
        assertEquals("未绑定", b.vWx.getDesc())
        assertEquals("未绑定", b.vQq.getDesc())
        assertEquals("未绑定", b.vRealName.getDesc())
        assertEquals("修改密码", b.tvSetPswd.binding.tvTitle.text.toString())
    }
}
