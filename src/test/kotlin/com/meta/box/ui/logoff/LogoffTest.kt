package com.meta.box.ui.logoff

import androidx.navigation.NavOptions
import com.meta.box.testing.AppStart.tap
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.click
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * From the app's start as the stand-in's account (a bound phone): the logoff agreement (opened as account
 * settings opens it), ticked and agreed, asks to verify the phone; confirming with no code gets the app's toast, the code
 * sent to the phone and a second confirmation apply the logoff, and the countdown page shows the days left.
 */
@RunWith(AppTestRunner::class)
class LogoffTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun verifiedPhoneAppliesTheLogoff() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }

        main.findNavController().navigate(R.id.logoff_agreement, null, NavOptions.Builder().setPopUpTo(R.id.account_setting_fragment, false).build())
        val agreement = AppStart.until { activity.shown<LogoffAgreementFragment>() }
        // Unticked, the agree button is covered by the area that asks to tick the box first.
        val cover = agreement.binding.viewLogoffAgreementAgree
        assertEquals(agreement.binding.tvLogoffAgreementAgree.height, cover.onScreen().height)
        cover.tap()
        assertEquals("请先阅读并同意注销协议", ShadowToast.getTextOfLatestToast())
        agreement.binding.agreeCheckBox.isChecked = true
        agreement.binding.tvLogoffAgreementAgree.tap()
        AppStart.until { activity.shown<SimpleDialogFragment>() }.click(R.id.btnRight)

        val code = AppStart.until { activity.shown<LogoffPhoneCodeFragment>() }
        assertEquals("13800000000", code.binding.phoneText.text.toString())
        code.binding.tvLogoffPhoneCodeConfirm.tap()
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())
        code.binding.tvLogoffPhoneCodeObtain.tap()
        AppStart.until { code.viewModel.logoffStatus.value }
        code.binding.phoneCodeInput.setText("123456")
        code.binding.tvLogoffPhoneCodeConfirm.tap()
        AppStart.until { activity.shown<SimpleDialogFragment>() }.click(R.id.btnRight)
        AppStart.until { code.viewModel.smsSent.value?.takeIf { it } }
        AppStart.until { activity.shown<SimpleDialogFragment>() }.click(R.id.btnRight)

        val count = AppStart.until { activity.shown<LogoffTimeCountFragment>() }
        val seconds = AppStart.until { count.viewModel.countdown.value?.takeIf { it > 0 } }
        assertTrue(seconds > 6 * 24 * 3600L)
    }
}
