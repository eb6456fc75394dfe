package account.guestpay

import app.editor.MainBottomNavigationItem
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.click
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.accountsetting.AccountSettingFragment
import com.meta.box.ui.fennovio.AssistPurchaseTest
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * From the app's start as a guest, with guest accounts shown: the guest buys a game's item with le coins (the
 * backend takes the payment, as this test sets it), then opens the 我的 tab and is asked to bind more ways to log in;
 * its button opens the account settings. Back on 我的 later, the guest is not asked again for the same payment.
 */
@RunWith(AppTestRunner::class)
class GuestPayBindTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "guestStart" to "true",
            "abtest" to """{"control_account_guest_show": "true"}""",
            "profile" to """{"bindIdCard": true}""",
            "ttai" to """[{"id": 1333, "dataType": 0, "value": "10"}]""",
            "leCoins" to "100"))
    }

    @Test
    fun paidGuestAskedOnceToBind() {
        val activity = AppStart.launchAgreed()
        val account = GlobalContext.get().get<AccountInteractor>()
        AppStart.until { account.shouldShowGuestLogin().takeIf { it } }
        AppStart.server!!.leCoinOrdersPaid = true
        val game = AssistPurchaseTest.Game()
        val (bridge, purchase) = AssistPurchaseTest.buy(activity, game)
        purchase.payBinding.tvPay.tap()
        assertEquals("notificationGamePayResultV1 1 null", AppStart.until { game.calls.firstOrNull() })
        bridge.finish()

        // The main screen's bottom tab [item], on the main screen's current view (it comes back anew from another page).
        fun tab(item: MainBottomNavigationItem) = AppStart.until {
            val tabs = activity.shown<MainFragment>()?.takeIf { it.view != null }?.binding?.tabLayout ?: return@until null
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.id == item.itemId && it.customView?.isShown == true }
        }.customView!!.tap()
        tab(MainBottomNavigationItem.MINE)
        val prompt = AppStart.until { activity.shown<AccountGuestPayDialog>() }
        assertTrue(prompt.binding.descText.onScreen().text.startsWith("你进行了充值，请尽快给账号绑定更多登录方式"))
        assertEquals("去完善", prompt.binding.tvSwitch.onScreen().text.toString())
        prompt.click(R.id.tvSwitch)
        AppStart.until { activity.shown<AccountSettingFragment>() }

        activity.onBackPressedDispatcher.onBackPressed()
        tab(MainBottomNavigationItem.HOME)
        tab(MainBottomNavigationItem.MINE)
        assertNull(activity.shown<AccountGuestPayDialog>())
    }
}
