package com.meta.box.ui.fennovio

import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import realname.RealNameAssistFragment

/**
 * Real-name check: the account has no real name, so the backend refuses the game's order, the game hears of it,
 * and the bridge asks for the real name with the backend's message in place of the pay panel; the name given there is saved.
 */
@RunWith(AppTestRunner::class)
class AssistPurchaseRealNameTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun orderWithoutRealNameAsksForIt() {
        val main = AppStart.launchAgreed()
        val game = AssistPurchaseTest.Game()
        val (bridge, purchase) = AssistPurchaseTest.buy(main, game)
        purchase.payBinding.tvPay.tap()
        val message = "根据国家规定，充值前需要先完成实名认证"
        val realName = AppStart.until { AppStart.fragments(bridge).filterIsInstance<RealNameAssistFragment>().firstOrNull { it.isResumed } }
        assertEquals(message, realName.realNameBinding.melderexLimitTipText.text.toString())
        assertEquals(listOf("notificationGamePayResultV1 0 $message"), game.calls)

        // The form filled and submitted saves the real name: the user is told so and the assist's page closes.
        realName.realNameBinding.identifyRealNameInput.setText("张三")
        realName.realNameBinding.identifyNumberInput.setText("110101199001011234")
        realName.realNameBinding.tvStartIdentifyCertification.tap()
        AppStart.until { bridge.isFinishing.takeIf { it } }
        assertEquals(main.getString(R.string.real_name_already_auth), ShadowToast.getTextOfLatestToast())
    }
}
