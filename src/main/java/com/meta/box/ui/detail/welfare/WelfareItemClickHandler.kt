package com.meta.box.ui.detail.welfare

import android.view.View
import com.meta.box.data.model.welfare.WelfareInfo
import z3.h_2

class WelfareItemClickHandler(val welfareLayout: GameWelfareLayout) :
    Function3<h_2<*, *>, View, Int, Unit> {
    override fun invoke(adapter: h_2<*, *>, view: View, position: Int) {
        // Guards against a stale position, such as -1 or one past the end after the list shrank,
        // before indexing e_4.
        if (position < 0 || position >= welfareLayout.welfareAdapter.e_4.size) return
        val item = welfareLayout.welfareAdapter.e_4[position]
        if (item is WelfareInfo && !item.isCouponType) {
            welfareLayout.actionCallback?.onWelfareClick(item, position, "1")
        }
    }
}
