package com.meta.box.ui.fennovio

import com.meta.box.testing.AppStart.onScreen
import android.app.Activity
import com.meta.box.testing.AppStart.tap
import android.content.Intent
import android.os.Bundle
import com.meta.box.assist.library.callback.IInvoker
import com.meta.box.function.assist.bridge.HostContainerActivity
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * Through its host: a game in the 64-bit assist buys an item with le coins (the assist starts HostContainerActivity
 * with action 12, as here). The pay panel shows the discounted price with the account's coupon taken off; the account has
 * its real name, so the order is taken, but it is not paid: the panel shows the failure and the game hears of it; the
 * result page's 返回游戏 closes the page.
 */
@RunWith(AppTestRunner::class)
class AssistPurchaseTest {
    companion object {
        const val PKG = "com.example.game.chess"

        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "profile" to """{"bindIdCard": true}""",
            "abtest" to """{"control_open_coupon": "1"}""",
            // Ten le coins to the yuan.
            "ttai" to """[{"id": 1333, "dataType": 0, "value": "10"}]""",
            "leCoins" to "100",
            "coupons" to """[{"couponId": "cp1", "baseCouponId": "b1", "couponType": 1, "deductionAmount": 100, "discount": 0, "displayName": "满5减1",
                "limitAmount": 500, "startValidTime": 0, "endValidTime": -1, "status": 1, "weight": 0, "conditionList": [], "extra": ""}]"""))

        /** The game asks the bridge to buy 60钻石 (6 yuan, 5 at its discount); the purchase screen once its pay panel shows. */
        fun buy(main: Activity, game: Game): Pair<HostContainerActivity, AssistFennoVioPurchaseFragment> {
            val extras = Bundle().apply {
                putString("metaapp_assist_pkg_key", PKG)
                putLong("metaapp_assist_game_id_key", 1003)
                putBinder("metaapp_assist_binder_key", game)
                putString("productId", "gem60")
                putString("productName", "60钻石")
                putInt("originPrice", 600)
                putInt("discountPrice", 500)
            }
            val intent = Intent(main, HostContainerActivity::class.java).putExtra("metaapp_act_action_type_key", 12).putExtras(extras)
            val bridge = Robolectric.buildActivity(HostContainerActivity::class.java, intent).setup().visible().get()
            val purchase = AppStart.until {
                AppStart.fragments(bridge).filterIsInstance<AssistFennoVioPurchaseFragment>().firstOrNull { runCatching { it.payBinding }.isSuccess }
            }
            AppStart.settle()
            return bridge to purchase
        }
    }

    /** The game's end of the binder: what the bridge tells it. */
    class Game : IInvoker.Stub() {
        val calls = ArrayList<String>()
        override fun invoke(action: String?, code: Int, message: String?, bundle: Bundle?) { calls += "$action $code $message" }
    }

    @Test
    fun couponTakenOffAndOrderNotPaid() {
        val main = AppStart.launchAgreed()
        AppStart.until { PandoraToggle.isOpenCoupon.takeIf { it == 1 } }
        val game = Game()
        val (bridge, purchase) = buy(main, game)
        with(purchase.payBinding) {
            assertEquals("¥6.00", tvProductOriginPrice.onScreen().text.toString())
            assertEquals("40乐币", tvProductPrice.onScreen().text.toString())
            assertEquals("-¥1", tvPayCoupon.onScreen().text.toString())
            assertEquals("支付40乐币", tvPay.onScreen().text.toString())
            tvPay.tap()
        }
        AppStart.until { game.calls.firstOrNull() }
        assertEquals(listOf("notificationGamePayResultV1 0 支付失败"), game.calls)
        assertEquals("支付失败", purchase.payResultBinding.payResultText.onScreen().text.toString())
        assertFalse(purchase.payBinding.root.isShown)
        // The result page's button says where it leads, and a tap on it closes the page.
        purchase.payResultBinding.internalResultText.run { assertEquals("返回游戏", onScreen().text.toString()); tap() }
        assertTrue(bridge.isFinishing)
    }
}
