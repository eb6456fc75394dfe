/*
 * Handles whole-row clicks in the welfare list: a WelfareInfo row that is not a coupon goes to the
 * layout's onWelfareClick callback, while coupon rows, other item types and out-of-range positions
 * are ignored.
 */
package com.meta.box.ui.detail.welfare

import android.view.View
import com.meta.box.data.model.welfare.WelfareInfo
import com.chad.library.adapter.base.BaseQuickAdapter

class WelfareItemClickHandler(val welfareLayout: GameWelfareLayout) :
    Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {
    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (position < 0 || position >= welfareLayout.adapter.data.size) return
        val item = welfareLayout.adapter.data[position]
        if (item is WelfareInfo && !item.isCouponType()) {
            welfareLayout.actionCallback?.onWelfareClick(item, position, "1")
        }
    }
}
