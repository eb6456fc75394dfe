package com.meta.box.ui.realname

import app.navigation.PkgDetailNavigator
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
 * Job C4 from the app's start: a minor's ID number on the real-name page first shows the minors'
 * limits, in the backend's real-name texts; cancelling leaves the account unverified.
 */
@RunWith(AppTestRunner::class)
class RealNameYouthTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("realNameConfig" to
            """{"durationMessage": "节假日每日20时至21时可玩1小时", "rechargeMessage": "单次充值限额50元", "edit": true}"""))
    }

    @Test
    fun minorsIdShowsTheLimitsAndCancelSendsNothing() {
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

        dialog.binding.btnLeft.tap()
        assertNull(activity.shown<RealNameYouthDialog>())
        assertFalse(GlobalContext.get().get<AccountInteractor>().isRealNameVerified())
    }
}
