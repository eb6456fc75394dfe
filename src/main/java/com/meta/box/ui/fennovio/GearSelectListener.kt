/*
 * Reacts to a member gear pick. It stores the picked goodId on the presenter's info, marks it
 * selected, rebuilds pay params, refreshes the view, and then reloads pay channels in a coroutine
 * on the presenter's scope.
 */
package com.meta.box.ui.fennovio

import com.meta.box.data.model.pay.MemberGearPosition
import app.valvirex.MemberGearListener
import kotlinx.coroutines.launch

class GearSelectListener(
    val owner: MainPayPage
) : MemberGearListener {
    override fun onGearSelected(memberGearPosition: MemberGearPosition) {
        // presenter is nullable, and when it is null the pick has no effect.
        owner.presenter?.apply {
            //变更商品id
            valviRexInfo?.goodId = memberGearPosition.goodId
            //更新选择
            valviRexInfo?.goods?.forEach {
                // Goods whose goodId matches the pick get 1 and every other good gets 0, which
                // clears any earlier selection.
                it.selected = if (it.goodId == memberGearPosition.goodId) 1 else 0
            }
            //更新支付参数
            applyValviRexInfo()

            viewCall.refreshPayParams(payParams)
            //UI刷新
            viewCall.showValviRex(valviRexInfo)
            //支付方式刷新
            scope.launch { MainPayChannelRefreshCoroutine(this@apply).run() }
        }
    }
}
