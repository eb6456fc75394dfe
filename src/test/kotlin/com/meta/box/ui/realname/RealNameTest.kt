package com.meta.box.ui.realname

import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.RealNamePage
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * From the app's start: the real-name page (destination realName, opened through the app's
 * navigator) takes a name and an adult's ID number; the backend keeps them, the page closes with its
 * toast and the signed-in account counts as verified. The page's tip names the minors' limit of the backend's config.
 */
@RunWith(AppTestRunner::class)
class RealNameTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun submittedNameAndIdVerifyTheAccount() {
        val (activity, accounts, page) = RealNamePage.open { assertFalse(it.isRealNameVerified()) }
        // The minors' limit the backend's real-name config names.
        AppStart.until { page.viewModel.realNameConfigLiveData.value }
        assertEquals("未成年人仅在周五、周六、周日和法定节假日每日20时至21时可玩1小时游戏，充值金额也有限制",
            page.binding3.tvMelderexLimitTip.onScreen().text.toString())
        val submit = page.binding.tvStartIdentifyCertification
        assertFalse(submit.isEnabled)
        page.binding.etIdentifyRealName.setText("张三")
        page.binding.etIdentifyNumber.setText("11010119900307001X")
        assertTrue(submit.isEnabled)
        submit.tap()

        AppStart.until { accounts.isRealNameVerified().takeIf { it } }
        assertEquals("你已完成实名认证", ShadowToast.getTextOfLatestToast())
        AppStart.settle()
        assertNull(activity.shown<RealNameFragment>())
        assertTrue(accounts.isIdCardBoundFromCache())
    }
}
