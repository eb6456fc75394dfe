package com.meta.box.ui.detail.welfare

import android.os.Bundle
import com.meta.box.testing.AppStart.tap
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.WordCaptchaDialogFragment
import app.navigation.GameDetailNavigator
import com.meta.box.R
import com.meta.box.data.model.game.GameDetailTabItem
import com.meta.box.data.model.welfare.WelfareInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.ui.detail.welfare.dialog.GameCouponGotDialogFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * From the app's start: with welfare on, the detail page's welfare tab lists the game's welfare from the backend;
 * claiming a coupon that needs no captcha gets it (the coupon-got dialog, the row turns claimed), and one the backend
 * guards with a captcha asks the word captcha instead of being claimed.
 */
@RunWith(AppTestRunner::class)
class GameWelfareTest {
    companion object {
        private fun coupon(id: String, name: String, captcha: Boolean) = """{"activityId": "$id", "actType": "coupon", "activityStatus": 3,
            "gameId": 1003, "name": "$name", "actDesc": "满10减5", "icon": null, "jumpUrl": null, "captcha": $captcha,
            "awardList": [{"awardStatus": 0, "goodsId": "coupon-$id", "goodsValue": "CODE-$id", "title": "$name", "leftLimit": 10,
            "totalLimit": 10, "brieflyDescOne": null, "brieflyDescTwo": null, "description": null, "goodsCode": null, "iconUrl": null,
            "subTitle": null, "couponLimitAmount": 1000, "couponDeductionAmount": 500}]}"""

        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_open_game_welfare": "true"}""",
            "welfare" to """{"1003": [{"groupText": "优惠券", "activityList": [${coupon("w1", "新人券", false)}, ${coupon("w2", "周末券", true)}]}]}""",
        ))
    }

    @Test
    fun couponClaimedAndCaptchaAsked() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        AppStart.until { PandoraToggle.isOpenGameWelfare.takeIf { it } }
        GameDetailNavigator.navigateToGameDetail(main, 1003L, ResIdBean(), "com.example.game.chess")
        val detail = AppStart.until { activity.shown<GameDetailFragment>() }
        val tabs = detail.binding.includeTab.tabLayout
        AppStart.until { (0 until tabs.tabCount).mapNotNull { tabs.getTabAt(it) }.firstOrNull { (it.tag as? GameDetailTabItem)?.isWelfareItem() == true } }
            .select()

        val layout = detail.binding.welfareLayout
        val list = layout.findViewById<RecyclerView>(R.id.recyclerView)
        fun row(id: String) = layout.adapter.data.indexOfFirst { it is WelfareInfo && it.activityId == id }
        fun info(id: String) = layout.adapter.data[row(id)] as WelfareInfo
        fun tapAction(id: String) {
            AppStart.nextTap()
            AppStart.until { row(id).takeIf { it >= 0 }?.let { list!!.findViewHolderForAdapterPosition(it) } }
                .itemView.findViewById<View>(R.id.tv_action)!!.tap()
        }
        AppStart.until { row("w2").takeIf { it >= 0 } }

        tapAction("w1")
        AppStart.until { activity.shown<GameCouponGotDialogFragment>() }.dismissAllowingStateLoss()
        AppStart.until { info("w1").takeIf { it.hasGotWelfare() } }

        // The captcha dialog is noted as it opens (it closes again when no captcha comes).
        var captchaAsked = false
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                if (f is WordCaptchaDialogFragment) captchaAsked = true
            }
        }, false)
        tapAction("w2")
        AppStart.until { captchaAsked.takeIf { it } }
        assertTrue(info("w2").canGetWelfare())
    }
}
