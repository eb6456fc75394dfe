package com.meta.box.ui.fennovio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.pay.AgentPayController
import app.pay.ui.PayChannelAdapter
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.drawn
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.GameProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * Through its host: a game in its own process buys an item through its purchase SDK, which calls the app's pay entry
 * (PurchaseReflectionStub.pay) by reflection. The internal purchase page shows over the game with the item and its le coin
 * price; the le coin order is refused first, then paid; each time the result dialog says so, and the game hears the result.
 * The game's next pay request (MainPayPage) is then paid with le coins, and the next item is still priced at the rate. A minor's
 * order, refused until the real name is given (12001), asks for it over the game, and the window that answers shows its close
 * on a ground of its own.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GameInternalPurchaseTest {
    companion object {
        private const val PKG = "com.example.game.chess"

        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "profile" to """{"bindIdCard": true}""",
            // Ten le coins to the yuan, and a hundred of them.
            "ttai" to """[{"id": 1333, "dataType": 0, "value": "10"}]""",
            "leCoins" to "100", "payChannels" to """{"helpPay": false, "channelList": [1, 32], "channelShowList": []}"""))
    }

    @Test
    fun itemPaidWithLeCoinsOverTheGame() {
        AppStart.launchAgreed()
        GameProcess.ownProcess(PKG)
        val gameActivity = GameProcess.start(PKG)
        val windows = Shadow.extract<ShadowWindowManagerImpl>(gameActivity.windowManager)
        val game = GameProcess.GameApp(RuntimeEnvironment.getApplication(), PKG)
        val heard = ArrayList<String>()
        game.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { heard += "${intent.action} ${intent.getStringExtra("owner")}" }
        }, IntentFilter("core.meta.metaapp.GAME_PAY").apply { addAction("core.meta.metaapp.GAME_PAY.FAIL") })

        fun buy(): View {
            Class.forName("com.meta.purchase.PurchaseReflectionStub").getMethod("pay", Map::class.java)
                .invoke(null, mapOf("productId" to "gem60", "productName" to "60钻石", "originPrice" to 600))
            val page = AppStart.until { windows.views.firstOrNull { it.findViewById<TextView>(R.id.tv_pay)?.text?.isNotEmpty() == true } }
            AppStart.settle()
            assertEquals("60钻石", page.findViewById<TextView>(R.id.tv_product_name).onScreen().text.toString())
            assertEquals("¥6.00", page.findViewById<TextView>(R.id.tv_product_price).onScreen().text.toString())
            assertEquals("支付60乐币", page.findViewById<TextView>(R.id.tv_pay).onScreen().text.toString())
            assertNotNull(page.findViewById<ImageView>(R.id.cancel_button).onScreen().drawable)
            page.findViewById<View>(R.id.tv_pay).tap()
            return AppStart.until { windows.views.firstOrNull { it.findViewById<View>(R.id.tv_internal_result) != null } }
        }

        // The backend refuses the le coin order: the dialog says the pay failed, and its close button closes it.
        val failed = buy()
        assertEquals("支付失败", failed.findViewById<TextView>(R.id.tv_pay_result).onScreen().text.toString())
        assertEquals("支付失败", failed.findViewById<TextView>(R.id.tv_product_name).onScreen().text.toString())
        AppStart.until { heard.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("core.meta.metaapp.GAME_PAY.FAIL $PKG"), heard)
        failed.findViewById<View>(R.id.cancel_button).tap()
        assertEquals(false, failed.isAttachedToWindow)

        // Paid: the dialog names the item, and 返回游戏 closes it over the game, which hears it paid.
        AppStart.server!!.leCoinOrdersPaid = true
        val paid = buy()
        assertEquals("支付成功", paid.findViewById<TextView>(R.id.tv_pay_result).onScreen().text.toString())
        assertEquals("60钻石", paid.findViewById<TextView>(R.id.tv_product_name).onScreen().text.toString())
        AppStart.until { heard.takeIf { it.size == 2 } }
        assertEquals(listOf("core.meta.metaapp.GAME_PAY.FAIL $PKG", "core.meta.metaapp.GAME_PAY $PKG"), heard)
        assertEquals("返回游戏", paid.findViewById<TextView>(R.id.tv_internal_result).onScreen().text.toString())
        paid.findViewById<View>(R.id.tv_internal_result).tap()
        assertEquals(false, paid.isAttachedToWindow)

        // The game's next pay request: its page takes 乐币支付, and its le coin dialog pays the order, which the game hears.
        val finished = ArrayList<Intent>()
        game.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { finished += intent }
        }, IntentFilter("${PKG}_META_PAY_FINISH_NOTIFY"))
        game.sendBroadcast(Intent("${PKG}_META_PAY_INIT").putExtra("extra_pay_json_data",
            """{"price": 600, "cpOrderId": "cp-1", "productName": "60钻石", "productCode": "gem60", "apiKey": "chess-key",
                "packageName": "$PKG", "source": "MPG_PAY_SDK"}"""))
        val page = AppStart.until { AgentPayController.instance?.payPage?.takeIf { it.channelAdapter?.itemCount == 2 } }
        AppStart.settle()
        (page.channelRecycler!!.findViewHolderForAdapterPosition(1) as PayChannelAdapter.ChannelViewHolder).channelLayout.tap()
        assertEquals("确认支付 60乐币", page.tvPay!!.onScreen().text.toString())
        page.rlPay!!.tap()
        AppStart.until { windows.views.firstOrNull { it.findViewById<View>(R.id.tv_lecoin_pay_sure)?.isShown == true } }
            .findViewById<View>(R.id.tv_lecoin_pay_sure).tap()
        assertTrue(AppStart.until { finished.firstOrNull() }.getStringExtra("extra_pay_result")!!.contains("\"result\":true"))

        // The pay page's own config fetch left no rate in memory; the next item waits for the rate, however slowly it comes.
        AppStart.server!!.ttaiDelayMs = 1000
        buy()

        // A minor's order (12001) asks for the real name over the game; given, the result window shows its close, drawn on the
        // window's own opaque ground.
        AppStart.server!!.run { leCoinOrdersPaid = false; leCoinOrderRefusal = 12001 to "未成年人充值前需完成实名认证" }
        buy()
        val tips = AppStart.until { windows.views.firstOrNull { it.findViewById<View>(R.id.tv_recharge_commit) != null } }
        tips.findViewById<EditText>(R.id.et_recharge_name).setText("张三")
        tips.findViewById<EditText>(R.id.et_recharge_number).setText("110101199001011234")
        tips.findViewById<View>(R.id.tv_recharge_commit).tap()
        val close = AppStart.until { windows.views.firstOrNull { it.findViewById<View>(R.id.tv_recharge_tips_sure) != null } }
            .findViewById<View>(R.id.img_recharge_tip_close).onScreen()
        val below = gameActivity.window.decorView
        assertNotEquals("the close draws nothing on the game", close.drawn(below = below), close.drawn(close.width / 2, below = below))
        assertEquals("the window has no ground of its own over the game", 0xFF, Color.alpha(close.drawn()))
    }
}
