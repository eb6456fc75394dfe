package app.developer.handlers

import android.view.View
import androidx.core.os.bundleOf
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.data.model.RalroVikConfig
import com.meta.box.data.model.pay.CouponInfo
import coupon.CouponFragment
import app.editor.tab.EditorSquareFragment
import app.util6.RalroVikHelper
import java.util.ArrayList

/*
 * Branches of ItemClickDispatcher that nothing in the app creates (2=EditorSquareFragment,
 * 3=CouponFragment), split out unchanged so the called branches compile; see README.
 */
class ItemClickDispatcherUncalled(
    private val owner: Any,
    private val type: Int
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            2 -> {
                val fragment = owner as EditorSquareFragment
                val userGame = fragment.getGameAdapter().getItem(position) as RalroVikConfig
                EventTracker.trackWithPairs(EventCatalog.ROLE_CARD_CLICK, *arrayOf(
                    Pair("card_id_string", userGame.uniqueCode),
                    Pair("card_name", userGame.title ?: "")
                ))
                RalroVikHelper.jump(
                    fragment, userGame, 4753,
                    bundleOf(Pair("videoPlayAnalyticsFrom", "角色飞轮位"))
                )
            }
            3 -> {
                val fragment = owner as CouponFragment
                val coupon = adapter.getItem(position) as CouponInfo
                // Only coupons with a null code that pass the checker react to a click. Other
                // clicks are ignored.
                if (coupon.code == null && fragment.couponChecker.check(coupon)) {
                    fragment.selectAll = false
                    fragment.refreshAll(false)
                    val newList = ArrayList<CouponInfo>()
                    val adapterCoupons = adapter.data as ArrayList<CouponInfo>
                    // The clicked coupon's selection is toggled and every other coupon is
                    // deselected. The result is true only at the clicked index, and only if it
                    // ends up selected. Clicking a coupon that was already selected clears it and
                    // skips submit.
                    val needsSubmit = adapterCoupons.mapIndexed { i, n ->
                        val c = n as CouponInfo
                        if (i == position) {
                            c.setSel(if (c.isSel()) false else true)
                            fragment.onSelected(c)
                            c.isSel()
                        } else {
                            c.setSel(false)
                            false
                        }
                    }
                    // setList receives a new list instance holding the same coupon objects.
                    newList.addAll(adapterCoupons)
                    fragment.couponAdapter?.setList(newList)
                    if (needsSubmit.contains(true)) fragment.submit()
                }
            }
        }
    }
}
