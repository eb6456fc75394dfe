package com.meta.box.ui.fennovio

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pay.AgentPayController
import com.meta.box.R
import com.meta.box.function.pandora.PandoraToggle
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
 * Offers on the game's pay page (MainPayPage over a game in its own process): with coupons on, the 优惠券 row
 * shows the account's best coupon and opens the coupon page, whose choice changes the pay button; the extra-buy member
 * row (the backend's extraBuy) adds its price when chosen, and 更换会员 lists the gears, one of which 确认更换 puts in the row.
 * The coupon page also offers coupons to receive: a member-only one asks for a membership, another, received, is chosen
 * and then listed once.
 */
@RunWith(AppTestRunner::class)
class GamePayOffersTest {
    companion object {
        private const val PKG = "com.example.game.chess"

        private fun coupon(id: String, amount: Int, name: String, code: String? = null, condition: String = "") = """{"couponId": "$id",
            "baseCouponId": "b$id", "couponType": 1, "deductionAmount": $amount, "discount": 0, "displayName": "$name", "limitAmount": 500,
            "startValidTime": 0, "endValidTime": -1, "status": 1, "weight": 0, "conditionList": [$condition], "extra": "", "code": ${code?.let { "\"$it\"" }}}"""

        private fun gear(id: String, name: String, origin: Int, price: Int) = """{"selected": 0, "originPrice": $origin, "price": $price,
            "goodId": "$id", "goodName": "$name", "appKey": "", "sceneCode": ""}"""

        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "profile" to """{"bindIdCard": true}""",
            "abtest" to """{"control_open_coupon": "1", "control_open_coupon_receive_toggle": "true"}""",
            "coupons" to "[${coupon("c1", 100, "满5减1")}, ${coupon("c2", 200, "满5减2")}]",
            // To receive: one for anyone, one for members only (condition 1).
            "unReceivedCoupons" to "[${coupon("r1", 300, "满5减3", "k1")}, ${coupon("r2", 400, "会员满5减4", "k2", "1")}]",
            "extraBuy" to """{"member": false, "token": "t", "title": "8折", "describe": "30天会员权益", "goodId": "m1", "expireTime": "",
                "sceneCode": "", "goods": [${gear("m1", "月卡会员", 1500, 1200)}, ${gear("m3", "季卡会员", 4500, 3000)}]}"""))
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).onScreen().text.toString()

    private fun words(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { words(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun couponsAndMemberChangeThePay() {
        AppStart.launchAgreed()
        AppStart.until { PandoraToggle.isOpenCoupon.takeIf { it == 1 } }
        GameProcess.ownProcess(PKG)
        val windows = Shadow.extract<ShadowWindowManagerImpl>(GameProcess.start(PKG).windowManager)
        GameProcess.GameApp(RuntimeEnvironment.getApplication(), PKG).sendBroadcast(Intent("${PKG}_META_PAY_INIT").putExtra("extra_pay_json_data",
            """{"price": 600, "cpOrderId": "cp-1", "productName": "60钻石", "productCode": "gem60", "apiKey": "chess-key",
                "packageName": "$PKG", "source": "MPG_PAY_SDK"}"""))
        val page = AppStart.until { AgentPayController.instance?.payPage?.takeIf { it.channelAdapter?.itemCount == 2 } }
        AppStart.settle()
        val root = page.rootView
        // The best coupon (2 yuan off) is taken: 6 - 2.
        assertEquals("-¥2", text(root, R.id.tv_pay_coupon))
        assertEquals("确认支付 ¥4", text(root, R.id.tv_pay))

        // The coupon page covers the pay page, under its title, and lists both; choosing the other one changes the price.
        root.findViewById<View>(R.id.ll_coupon).tap()
        val coupons = AppStart.until { windows.views.firstOrNull { it.findViewById<View>(R.id.ry_coupon) != null } }
        AppStart.settle()
        assertEquals(Color.WHITE, (coupons.background as? ColorDrawable)?.color)
        assertEquals("优惠券", words(coupons).first())
        val list = coupons.findViewById<RecyclerView>(R.id.ry_coupon)
        assertEquals(listOf("满5减1", "满5减2"), (0..1).map { text(list.getChildAt(it), R.id.tv_coupon_des) })
        list.getChildAt(0).tap()
        assertEquals("-¥1", text(root, R.id.tv_pay_coupon))
        assertEquals("确认支付 ¥5", text(root, R.id.tv_pay))

        // The member row: chosen, its 12 yuan joins the pay; 更换会员 lists the gears, and the quarter one replaces it.
        assertEquals("加购：月卡会员", text(root, R.id.tv_extra_buy_name))
        assertEquals("¥12", text(root, R.id.tv_extra_buy_price))
        root.findViewById<View>(R.id.rl_sel).tap()
        assertEquals("确认支付 ¥17", text(root, R.id.tv_pay))
        root.findViewById<View>(R.id.tv_extra_buy_change).tap()
        val change = AppStart.until { windows.views.firstOrNull { it.findViewById<View>(R.id.recyclerView) != null } }
        AppStart.settle()
        val gears = change.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("月卡会员", "季卡会员"), (0..1).map { text(gears.getChildAt(it), R.id.tv_extra_buy_type) })
        gears.getChildAt(1).tap()
        change.findViewById<View>(R.id.tv_extra_buy_change).tap()
        assertEquals("加购：季卡会员", text(root, R.id.tv_extra_buy_name))
        assertEquals("¥30", text(root, R.id.tv_extra_buy_price))
        assertEquals("确认支付 ¥35", text(root, R.id.tv_pay))

        // The coupons to receive follow the received ones, each with 领取. The member-only one asks the user, who is no member,
        // to become one (CouponTipDialog; 取消 closes it); the other, received, is chosen: 3 yuan off.
        root.findViewById<View>(R.id.ll_coupon).tap()
        val more = AppStart.until { windows.views.firstOrNull { it.findViewById<View>(R.id.ry_coupon) != null } }.findViewById<RecyclerView>(R.id.ry_coupon)
        AppStart.settle()
        fun item(i: Int, list: RecyclerView = more): View = list.run { scrollToPosition(i); AppStart.settle(); findViewHolderForAdapterPosition(i)!!.itemView }
        assertEquals(listOf("满5减3", "会员满5减4"), (2..3).map { text(item(it), R.id.tv_coupon_des) })
        assertEquals("领取", text(item(3), R.id.tv_coupon_receive))
        item(3).findViewById<View>(R.id.tv_coupon_receive).tap()
        val tip = AppStart.until { windows.views.firstOrNull { it.findViewById<View>(R.id.tv_recharge_sure) != null } }
        assertEquals("该优惠券仅限本应用会员领取，充值开通会员后即可领取", text(tip, R.id.tv_tip_content))
        assertEquals(listOf("取消", "去充值"), listOf(text(tip, R.id.tv_cancel), text(tip, R.id.tv_recharge_sure)))
        tip.findViewById<View>(R.id.tv_cancel).tap()
        assertEquals(false, tip.isAttachedToWindow)
        item(2).findViewById<View>(R.id.tv_coupon_receive).tap()
        AppStart.until { root.findViewById<TextView>(R.id.tv_pay_coupon).text.toString().takeIf { it == "-¥3" } }
        assertEquals("确认支付 ¥33", text(root, R.id.tv_pay))
        // Opened again, the page lists each coupon once, the received one among the received.
        root.findViewById<View>(R.id.ll_coupon).tap()
        val again = AppStart.until { windows.views.firstOrNull { it.findViewById<View>(R.id.ry_coupon) != null } }.findViewById<RecyclerView>(R.id.ry_coupon)
        AppStart.settle()
        assertEquals(listOf("满5减1", "满5减2", "满5减3", "会员满5减4"), (0 until again.adapter!!.itemCount).map { text(item(it, again), R.id.tv_coupon_des) })
    }
}
