package com.meta.box.ui.realname

import android.content.pm.PackageInfo
import app.navigation.PkgDetailNavigator
import com.meta.box.R
import com.meta.box.testing.AppStart.click
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.WeChatApp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.meta.box.testing.AppStart.tap
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * From the app's start: a minor's ID number on the real-name page first shows the minors'
 * limits, in the backend's real-name texts, under its 取消 and 确认; cancelling leaves the account unverified. Asking an adult
 * for help shares the backend's help card to a QQ friend, its link naming the account, and from its 微信 to a WeChat friend.
 */
@RunWith(AppTestRunner::class)
class RealNameYouthTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("realNameConfig" to
            """{"durationMessage": "节假日每日20时至21时可玩1小时", "rechargeMessage": "单次充值限额50元", "edit": true}""",
            "parentHelp" to """{"title": "请家长帮我完成实名认证", "content": "点开链接帮我认证", "iconUrl": "http://127.0.0.1/icons/help.png"}"""))
    }

    @Test
    fun minorsIdShowsTheLimitsAndAnAdultIsAskedForHelp() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mobileqq" })
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        PkgDetailNavigator.navigateToPkgDetail(main)
        val page = AppStart.until { activity.shown<RealNameFragment>() }
        AppStart.until { page.viewModel.realNameConfigLiveData.value }

        page.binding.etIdentifyRealName.setText("李小明")
        page.binding.etIdentifyNumber.setText("110101201501010018")
        page.binding.tvStartIdentifyCertification.tap()
        val dialog = AppStart.until { activity.shown<RealNameYouthDialog>() }
        val limits = dialog.binding.tvDialogContent.text.toString()
        assertTrue(limits, limits.contains("节假日每日20时至21时可玩1小时"))
        assertTrue(limits, limits.contains("单次充值限额50元"))

        assertEquals(listOf("取消", "确认"), listOf(dialog.binding.btnLeft, dialog.binding.btnRight).map { it.onScreen().text.toString() })
        dialog.binding.btnLeft.tap()
        assertNull(activity.shown<RealNameYouthDialog>())
        assertFalse(GlobalContext.get().get<AccountInteractor>().isRealNameVerified())

        page.binding.tvIdentifyHelp.tap()
        AppStart.until { activity.shown<realname.RealNameShareDialog>() }.click(R.id.ll_share_qq)
        val qq = AppStart.until { shadowOf(activity).nextStartedActivity }.getBundleExtra("qq")!!
        assertEquals("请家长帮我完成实名认证", qq.getString("title"))
        assertTrue(qq.getString("targetUrl")!!.contains("/parent-help?uuid=u100"))
        assertNull(activity.shown<realname.RealNameShareDialog>())

        // With WeChat on the phone too, the sheet's 微信 shares the card to a WeChat friend.
        WeChatApp.install()
        page.binding.tvIdentifyHelp.tap()
        AppStart.until { activity.shown<realname.RealNameShareDialog>() }.click(R.id.ll_share_wx)
        val wx = AppStart.until { shadowOf(activity).nextStartedActivity }
        assertEquals("com.tencent.mm", wx.component?.packageName)
        assertEquals("请家长帮我完成实名认证", SendMessageToWX.Req(wx.extras).message.title)
    }
}
