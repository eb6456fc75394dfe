package com.meta.box.ui.fennovio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import app.pay.AgentPayController
import app.pay.ui.PayChannelAdapter
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.GameProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.ShadowToast
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Through its host, a game running in the engine in its own process: it asks the app by broadcast for the
 * account (META_LOGIN_REQ) and hears it back, and its real-name change (META_REAL_NAME_UPDATE) too; it asks to pay 6 yuan (META_PAY_INIT): MainPayPage shows over the game with
 * the backend's channels and the pay button's word; paying by Alipay, with no Alipay app on the phone, orders nothing;
 * closing the page, confirmed in its keep-pay dialog, tells the game the pay ended unpaid. Asked again, paying with le coins
 * shows the le coin dialog over the game; once the backend takes the payment, the game hears it paid.
 */
@RunWith(AppTestRunner::class)
class GamePayRequestTest {
    companion object {
        private const val PKG = "com.example.game.chess"

        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("profile" to """{"bindIdCard": true}""", "leCoins" to "1000",
            "payChannels" to """{"helpPay": false, "channelList": [1, 2, 32], "channelShowList": []}"""))
    }

    @Test
    fun loginAnsweredAndPayPageShownOverGame() {
        AppStart.launchAgreed()
        GameProcess.ownProcess(PKG)
        val gameActivity = GameProcess.start(PKG)
        // The game's own context in its process, where it sends and hears the broadcasts.
        val game = GameProcess.GameApp(RuntimeEnvironment.getApplication(), PKG)
        val heard = ArrayList<Intent>()
        game.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { heard += intent }
        }, IntentFilter("${PKG}_META_LOGIN_RESP").apply { addAction("${PKG}_META_PAY_FINISH_NOTIFY"); addAction("${PKG}_META_REAL_NAME_NOTIFY") })
        // The app listens for the game's requests from its own processes alone.
        val requests = shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.first { it.intentFilter.hasAction("${PKG}_META_LOGIN_REQ") }
        assertTrue(requests.flags and Context.RECEIVER_NOT_EXPORTED != 0)

        game.sendBroadcast(Intent("${PKG}_META_LOGIN_REQ"))
        val login = AppStart.until { heard.firstOrNull { it.action == "${PKG}_META_LOGIN_RESP" } }
        assertEquals("Tester", login.getStringExtra("extra_username"))
        assertEquals(false, login.getBooleanExtra("extra_user_guest", true))
        assertEquals(GlobalContext.get().get<AccountInteractor>().getUserUuid(), login.getStringExtra("extra_cpuid"))
        // The game's real-name change comes back to the game's package alone.
        game.sendBroadcast(Intent("${PKG}_META_REAL_NAME_UPDATE").putExtra("extra_age", 20))
        assertEquals(PKG, AppStart.until { heard.firstOrNull { it.action == "${PKG}_META_REAL_NAME_NOTIFY" } }.`package`)

        game.sendBroadcast(Intent("${PKG}_META_PAY_INIT").putExtra("extra_pay_json_data",
            """{"price": 600, "cpOrderId": "cp-1", "productName": "60钻石", "productCode": "gem60", "apiKey": "chess-key",
                "packageName": "$PKG", "source": "MPG_PAY_SDK"}"""))
        val page = AppStart.until { AgentPayController.instance?.payPage?.takeIf { it.channelAdapter?.itemCount == 3 } }
        AppStart.settle()
        assertEquals("60钻石", page.tvProductName!!.onScreen().text.toString())
        fun row(page: MainPayPage, i: Int) = page.channelRecycler!!.findViewHolderForAdapterPosition(i) as PayChannelAdapter.ChannelViewHolder
        assertEquals(listOf("支付宝", "微信支付", "乐币支付"), (0..2).map { row(page, it).nameText.onScreen().text.toString() })
        assertEquals("确认支付 ¥6", page.tvPay!!.onScreen().text.toString())
        // The phone has no Alipay app: paying with the chosen channel is refused there, nothing is ordered and the page stays.
        page.rlPay!!.tap()
        assertEquals("未安装支付宝", ShadowToast.getTextOfLatestToast())
        page.tvPay!!.onScreen()
        // Closing the page asks first (KeepPayDialog); 确定离开 closes it, and the game hears the pay ended unpaid.
        page.cancelButton!!.tap()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(gameActivity.windowManager)
        val keepPay = AppStart.until { windows.views.firstOrNull { it.findViewById<View>(R.id.tv_keep_pay) != null } }
        assertEquals("确定离开", keepPay.findViewById<TextView>(R.id.cancel_button).onScreen().text.toString())
        keepPay.findViewById<View>(R.id.cancel_button).tap()
        val result = AppStart.until { heard.firstOrNull { it.action == "${PKG}_META_PAY_FINISH_NOTIFY" } }
        assertTrue(result.getStringExtra("extra_pay_result")!!.contains("\"result\":false"))

        // Asked again, the user picks 乐币支付 (1000 le coins): the button asks for 600; paying shows the le coin dialog over the
        // game with the balance and the amount. 取消 closes it alone; 确认支付 pays the order (the backend takes it) and the game hears so.
        AppStart.server!!.leCoinOrdersPaid = true
        game.sendBroadcast(Intent("${PKG}_META_PAY_INIT").putExtra("extra_pay_json_data",
            """{"price": 600, "cpOrderId": "cp-2", "productName": "60钻石", "productCode": "gem60", "apiKey": "chess-key",
                "packageName": "$PKG", "source": "MPG_PAY_SDK"}"""))
        val again = AppStart.until { AgentPayController.instance?.payPage?.takeIf { it !== page && it.channelAdapter?.itemCount == 3 } }
        AppStart.settle()
        row(again, 2).channelLayout.tap()
        assertEquals("确认支付 600乐币", again.tvPay!!.onScreen().text.toString())
        fun leCoinDialog(): View {
            again.rlPay!!.tap()
            return AppStart.until { windows.views.firstOrNull { it.findViewById<View>(R.id.tv_lecoin_pay_sure) != null && it.isShown } }
        }
        leCoinDialog().findViewById<View>(R.id.cancel_button).tap()
        AppStart.until { windows.views.none { it.findViewById<View>(R.id.tv_lecoin_pay_sure)?.isShown == true }.takeIf { it } }
        val dialog = leCoinDialog()
        assertEquals("乐币余额：1000", dialog.findViewById<TextView>(R.id.tv_pay_balance).onScreen().text.toString())
        assertEquals("600乐币", dialog.findViewById<TextView>(R.id.tv_lecoin_amount).onScreen().text.toString())
        dialog.findViewById<View>(R.id.tv_lecoin_pay_sure).tap()
        val paid = AppStart.until { heard.lastOrNull { it.getStringExtra("extra_pay_result")?.contains("cp-2") == true } }
        assertTrue(paid.getStringExtra("extra_pay_result")!!.contains("\"result\":true"))
    }
}
