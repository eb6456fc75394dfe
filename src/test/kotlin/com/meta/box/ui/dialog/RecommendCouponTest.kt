package com.meta.box.ui.dialog

import android.view.View
import com.meta.box.testing.AppStart.tap
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.RecommendCouponAdapter
import com.meta.box.R
import com.meta.box.data.model.coupon.CouponItem
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.detail.origin.GameDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowToast

/**
 * From the app's start: with recommended coupons switched on, the main screen offers the backend's coupons.
 * A coupon that is all taken is refused and the offer stays; a received game coupon opens its game's detail page.
 */
@RunWith(AppTestRunner::class)
class RecommendCouponTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_recommend_coupon_open": "true"}""",
            "recommendCoupons" to """[
                {"baseCouponId": "c1", "displayName": "全场通用券", "useScope": "ALL", "type": 1, "deductionAmount": 500, "limitAmount": 3000,
                 "validDurationType": 1, "couponToken": "t-all", "stock": 0},
                {"baseCouponId": "c2", "displayName": "象棋专享券", "useScope": "GAME", "type": 1, "deductionAmount": 1000, "limitAmount": 5000,
                 "validDurationType": 3, "validDuration": 7, "validDurationUnit": 1, "couponToken": "t-chess",
                 "game": {"gameId": 1003, "gamePkg": "com.example.game.chess", "gameName": "Quiet Chess"}}]"""))
    }

    @Test
    fun offeredCouponsAreReceivedOrRefused() {
        // A later start has the remote switches from the last one; on this first start the main screen's queue of offers
        // is held (as the app's own dialogs hold it) until they are fetched.
        Thread { runBlocking { DialogManager2.withQueue(DialogQueue.DefaultDialogQueue) { repeat(400) { if (!PandoraToggle.isRecommendCouponOpen) delay(50) } } } }.start()
        val activity = AppStart.launchAgreed()
        val dialog = AppStart.until { activity.shown<RecommendInAppCouponDialog>() }
        val list = dialog.binding.rvList
        assertEquals(listOf("全场通用券", "象棋专享券"), rows(list).map { it.displayName })

        fun receive(position: Int) {
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.tv_coupon_receive).tap()
        }
        receive(0)
        assertEquals("优惠券已领完", AppStart.until { ShadowToast.getTextOfLatestToast() })
        assertNotNull(activity.shown<RecommendInAppCouponDialog>())

        receive(1)
        AppStart.until { activity.shown<GameDetailFragment>() }
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast())
        assertNull(activity.shown<RecommendInAppCouponDialog>())
    }

    private fun rows(list: RecyclerView) = (list.adapter as RecommendCouponAdapter).data.map { it as CouponItem }
}
