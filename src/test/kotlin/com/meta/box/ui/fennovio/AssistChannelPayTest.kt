package com.meta.box.ui.fennovio

import com.meta.box.testing.AppStart.onScreen
import android.content.Intent
import com.meta.box.testing.AppStart.tap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.TextView
import app.pay.ui.PayChannelAdapter
import com.meta.box.R
import com.meta.box.function.assist.bridge.HostContainerActivity
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * Through its host, the channel pay screen: a game in the 64-bit assist on the backend's pay protocol asks the bridge
 * (HostContainerActivity, action 10, as the assist starts it) to pay 6 yuan for an item; the screen offers the pay channels
 * and the price, and its coupon row opens the coupon panel, whose back arrow returns; its close asks whether to leave, and
 * 再想想 returns; 乐币支付 asks to confirm its le coins;
 * the user picks Alipay and pays: the backend takes the order but no payment (payOrder: pay stands in as unavailable), so
 * nothing is paid; the game hears of the failure and the screen closes. Asked again, the user picks help pay: its share
 * panel's close asks whether to leave, and the share panel gives way to that question.
 */
@RunWith(AppTestRunner::class)
class AssistChannelPayTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("profile" to """{"bindIdCard": true}""", "leCoins" to "1000",
            // Ten le coins to the yuan.
            "ttai" to """[{"id": 1333, "dataType": 0, "value": "10"}]"""))
    }

    @Test
    fun channelOfferedAndOrderNotPaid() {
        val main = AppStart.launchAgreed()
        val game = AssistPurchaseTest.Game()
        val extras = Bundle().apply {
            putString("metaapp_assist_pkg_key", AssistPurchaseTest.PKG)
            putLong("metaapp_assist_game_id_key", 1003)
            putBinder("metaapp_assist_binder_key", game)
            putString("extra_name", "60钻石")
            putString("extra_code", "gem60")
            putString("extra_count", "1")
            putString("extra_price", "600")
            putString("cpOrderId", "cp-1")
            putString("appKey", "chess-key")
        }
        val intent = Intent(main, HostContainerActivity::class.java).putExtra("metaapp_act_action_type_key", 10).putExtras(extras)
        val bridge = Robolectric.buildActivity(HostContainerActivity::class.java, intent).setup().visible().get()
        val pay = AppStart.until {
            AppStart.fragments(bridge).filterIsInstance<AssistFennoVioFragment>().firstOrNull { runCatching { it.payBinding }.isSuccess }
        }
        AppStart.settle()
        with(pay.payBinding) {
            assertEquals("60钻石", tvProductName.onScreen().text.toString())
            assertEquals("6", tvProductPrice.onScreen().text.toString())
            // The coupon row opens the coupon panel in the pay panel's place; its back arrow brings the pay panel back.
            llCoupon.tap()
            val coupons = pay.couponBinding!!
            coupons.imgCouponQuit.tap()
            assertFalse(coupons.root.isShown)
            // The pay panel's close asks first: the keep-pay panel asks 确定要离开吗？, and its 再想想 brings the pay panel back.
            cancelButton.tap()
            val exit = pay.exitBinding!!
            assertEquals("确定要离开吗？", exit.root.findViewById<ViewGroup>(R.id.ll_dialog_main).children.filterIsInstance<TextView>().single().onScreen().text.toString())
            exit.tvKeepPay.tap()
            // The pay panel spans the screen.
            assertEquals(root.rootView.width, root.onScreen().width)
            // 乐币支付 asks first: its panel, titled 乐币支付, names the price in le coins and the balance and offers the button
            // 确认支付; its close brings the pay panel back.
            val leCoin = pay.channelAdapter!!.channels.indexOfFirst { it.payChannel == 32 }
            (ryChannel.findViewHolderForAdapterPosition(leCoin) as PayChannelAdapter.ChannelViewHolder).channelLayout.tap()
            tvPay.tap()
            assertEquals("乐币支付", pay.fenviVexBinding.root.findViewById<TextView>(R.id.tv_pay_title).onScreen().text.toString())
            assertEquals("60乐币", pay.fenviVexBinding.lecoinAmountText.onScreen().text.toString())
            assertEquals("乐币余额：1000", pay.fenviVexBinding.payBalanceText.onScreen().text.toString())
            assertEquals("确认支付", pay.fenviVexBinding.fenviVexSureText.onScreen().text.toString())
            assertNotNull(pay.fenviVexBinding.fenviVexSureText.background)
            pay.fenviVexBinding.cancelButton.tap()
            // Alipay chosen among the channels offered.
            val ali = pay.channelAdapter!!.channels.indexOfFirst { it.payChannel == 1 }
            (ryChannel.findViewHolderForAdapterPosition(ali) as PayChannelAdapter.ChannelViewHolder).channelLayout.tap()
            assertEquals(1, pay.selectedChannel?.payChannel)
            tvPay.tap()
        }
        val told = AppStart.until { game.calls.lastOrNull()?.takeIf { it.startsWith("notificationGamePayResultV2") } }
        assertEquals("notificationGamePayResultV2 0 支付失败", told)
        assertTrue(bridge.isFinishing)
        // Asked again, help pay shows its share panel; its close asks whether to leave in the share panel's place.
        val again = Robolectric.buildActivity(HostContainerActivity::class.java, intent).setup().visible().get()
        val helpPay = AppStart.until {
            AppStart.fragments(again).filterIsInstance<AssistFennoVioFragment>().firstOrNull { runCatching { it.payBinding }.isSuccess }
        }
        AppStart.settle()
        val help = helpPay.channelAdapter!!.channels.indexOfFirst { it.payChannel == 3 }
        (helpPay.payBinding.ryChannel.findViewHolderForAdapterPosition(help) as PayChannelAdapter.ChannelViewHolder).channelLayout.tap()
        helpPay.payBinding.tvPay.tap()
        helpPay.helpPayView!!.findViewById<View>(R.id.cancel_button).tap()
        helpPay.exitBinding!!.tvKeepPay.onScreen()
        assertFalse(helpPay.helpPayView!!.isShown)
    }
}
