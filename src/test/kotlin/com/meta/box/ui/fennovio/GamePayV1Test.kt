package com.meta.box.ui.fennovio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import app.pay.AgentPayV1Controller
import app.pay.ui.PayChannelAdapter
import com.meta.android.mpg.common.MetaApi
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.GameProcess
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * With a game of the older pay request: it asks to pay with the product in separate extras (META_PAY_INIT, no json);
 * MainPayPage shows over the game with the product and price. Paying with le coins, the app asks the game's server to order
 * (META_PAY_NOTIFY with the product). When the game answers with no order (META_PAY_FILL) its pay SDK hears the pay failed
 * (游戏下单失败); when it answers with its order (extra_map), the app takes and pays it and the game's pay SDK hears it paid.
 */
@RunWith(AppTestRunner::class)
class GamePayV1Test {
    companion object {
        private const val PKG = "com.example.game.cards"

        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("profile" to """{"bindIdCard": true}""", "leCoins" to "1000",
            "payChannels" to """{"helpPay": false, "channelList": [1, 32], "channelShowList": []}"""))
    }

    @Test
    fun gameOrdersAndHearsPaid() {
        AppStart.launchAgreed()
        GameProcess.ownProcess(PKG)
        val gameActivity = GameProcess.start(PKG)
        val game = GameProcess.GameApp(RuntimeEnvironment.getApplication(), PKG)
        val heard = ArrayList<Intent>()
        game.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { heard += intent }
        }, IntentFilter("${PKG}_META_PAY_NOTIFY"))
        AppStart.server!!.leCoinOrdersPaid = true

        val windows = Shadow.extract<ShadowWindowManagerImpl>(gameActivity.windowManager)
        // The game asks to pay; the user pays with le coins, confirmed in the le coin dialog; the app asks the game's server
        // to order the product (META_PAY_NOTIFY) and the game hears it: the page.
        fun askAndPay(): MainPayPage {
            heard.clear()
            game.sendBroadcast(Intent("${PKG}_META_PAY_INIT").putExtra("extra_name", "30金币").putExtra("extra_code", "gold30")
                .putExtra("extra_count", "1").putExtra("extra_price", "300"))
            val page = AppStart.until { AgentPayV1Controller.instance?.gamePage?.takeIf { it.isShowing && it.channelAdapter?.itemCount == 2 } }
            AppStart.settle()
            assertEquals("30金币", page.tvProductName!!.onScreen().text.toString())
            assertEquals("¥ 3", page.tvProductPrice!!.onScreen().text.toString())
            val leCoin = page.channelRecycler!!.findViewHolderForAdapterPosition(1) as PayChannelAdapter.ChannelViewHolder
            assertEquals("乐币支付", leCoin.nameText.onScreen().text.toString())
            leCoin.channelLayout.tap()
            page.rlPay!!.tap()
            AppStart.until { windows.views.firstOrNull { it.findViewById<View>(R.id.tv_lecoin_pay_sure)?.isShown == true } }
                .findViewById<View>(R.id.tv_lecoin_pay_sure).tap()
            val fill = AppStart.until { heard.firstOrNull() }
            assertEquals(listOf("30金币", "gold30", "1", "300"), listOf("extra_name", "extra_code", "extra_count", "extra_price").map { fill.getStringExtra(it) })
            return page
        }

        // The game's server could not order: it answers with no order, and the game hears the pay failed.
        askAndPay()
        game.sendBroadcast(Intent("${PKG}_META_PAY_FILL"))
        assertEquals(Triple(false, false, "游戏下单失败"), AppStart.until { MetaApi.heard.firstOrNull() })

        // Asked again, the game answers with its order, which the app takes and pays with le coins; the game hears it paid.
        val page = askAndPay()
        game.sendBroadcast(Intent("${PKG}_META_PAY_FILL").putExtra("extra_map",
            hashMapOf("pCode" to "gold30", "pName" to "30金币", "o" to "cp-v1-1", "a" to "cards-key", "e" to "")))
        assertEquals(Triple(true, false, null), AppStart.until { MetaApi.heard.getOrNull(1) })
        assertEquals(false, page.isShowing)
    }
}
