/*
 * Handles child-view clicks in the welfare list and forwards a click on the action button to the
 * layout's action callback only when the item's state allows an action.
 */
package com.meta.box.ui.detail.welfare

import android.view.View
import com.meta.box.R
import com.meta.box.data.model.welfare.WelfareInfo
import com.chad.library.adapter.base.BaseQuickAdapter

class WelfareActionClickHandler(val welfareLayout: GameWelfareLayout) :
    Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {
    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        if (position < 0 || position >= welfareLayout.adapter.data.size) return
        val item = welfareLayout.adapter.data[position]
        if (view.id != R.id.tv_action) return
        // Since && binds tighter than ||, this allows an item that can be claimed, or one that was
        // claimed and not yet used; a claimed and used item is ignored.
        val canClick = item is WelfareInfo && (
                item.canGetWelfare() || item.hasGotWelfare() && !item.hasUsed())
        if (canClick) welfareLayout.actionCallback?.onWelfareAction(
            item as WelfareInfo,
            position,
            "1"
        )
    }
}
